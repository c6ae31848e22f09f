/*
 * Works out the expected answers of the quiz games from their displayed strings. next parses a row
 * into numbers, with letters A to Z mapped to 1 to 26. It tries a difference table, a constant
 * ratio and a running sum independently, and returns each value they yield. solve evaluates a
 * single binary operation. Both are stateless.
 */
package brain.trainer.full;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** What a player works out in the quiz games: the item that continues a row, a problem's result. */
final class Quiz {

	private Quiz() {
	}

	/**
	 * Every item that continues a row such as "A, C, E, ?" or "2, 6, 18, ?" under a rule its items
	 * show: constant differences of order 1 to 3, a constant ratio, or each item the sum of the two
	 * before it.
	 */
	static Set<String> next(String row) {
		// Drops the trailing ", ?" before splitting, so "2, 6, 18, ?" gives 2, 6 and 18.
		String[] items = row.substring(0, row.length() - 3).split(", ");
		boolean letters = Character.isLetter(items[0].charAt(0));
		long[] t = new long[items.length];
		for (int i = 0; i < t.length; i++) {
			t[i] = letters ? items[i].charAt(0) - 'A' + 1 : Long.parseLong(items[i]);
		}
		Set<Long> next = new HashSet<Long>();
		List<long[]> table = new ArrayList<long[]>();
		table.add(t);
		// Each pass adds one difference row, up to three below the items, and stops once a row has
		// fewer than two differences. A constant row's next item is the sum of the last entries of
		// all rows: for A, C, E, or 1, 3, 5, the differences are 2 and 2, so 5 + 2 = 7, which
		// gives G.
		for (long[] d = t; d.length > 2 && table.size() <= 3;) {
			long[] e = new long[d.length - 1];
			boolean same = true;
			for (int i = 0; i < e.length; i++) {
				e[i] = d[i + 1] - d[i];
				same &= e[i] == e[0];
			}
			table.add(d = e);
			if (same) {
				long n = 0;
				for (long[] r : table) n += r[r.length - 1];
				next.add(n);
				break;
			}
		}
		// The ratio test cross-multiplies to avoid fractions and requires the next item to divide
		// exactly. For 2, 6, 18, it checks 6·2 = 2·6 and 18·2 = 6·6, and 18·6 % 2 = 0 gives 54.
		boolean ratio = t[0] != 0 && t[1] != t[0] && t[t.length - 1] * t[1] % t[0] == 0;
		boolean sum = t.length > 2;
		for (int i = 1; i < t.length; i++) {
			ratio &= t[i] * t[0] == t[i - 1] * t[1];
			// Each item from the third on must equal the sum of the two before it.
			sum &= i < 2 || t[i] == t[i - 1] + t[i - 2];
		}
		if (ratio) next.add(t[t.length - 1] * t[1] / t[0]);
		if (sum) next.add(t[t.length - 1] + t[t.length - 2]);
		Set<String> out = new HashSet<String>();
		for (long n : next) {
			// A letter row whose result falls outside 1 to 26 yields "?".
			out.add(letters ? (n >= 1 && n <= 26 ? String.valueOf((char) ('A' + n - 1)) : "?") : Long.toString(n));
		}
		return out;
	}

	/** The result of "a × b", "a ÷ b", "a + b" or "a − b"; null if a division leaves a remainder. */
	static String solve(String problem) {
		String[] p = problem.split(" ");
		long a = Long.parseLong(p[0]);
		long b = Long.parseLong(p[2]);
		// Operators must be exactly these characters; anything else throws with the problem text,
		// and "7 ÷ 2" returns null since 7 % 2 is 1.
		switch (p[1]) {
		case "×": return Long.toString(a * b);
		case "÷": return a % b == 0 ? Long.toString(a / b) : null;
		case "+": return Long.toString(a + b);
		case "−": return Long.toString(a - b);
		default: throw new IllegalArgumentException(problem);
		}
	}
}
