/*
 * Checks the quiz games' resource arrays straight from the app's resources under Robolectric, with
 * no activity started. Each test walks one array family in fixed-size records. It checks each
 * record's answer against Quiz.next, Quiz.solve or the picture itself, and checks that the array
 * holds at least as many records as its game draws. The picture test also reads the PNG files by a
 * relative source path, so it runs from the module directory.
 */
package brain.trainer.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/** The quiz games' data: every answer right, and as many questions as each game draws from. */
@RunWith(RobolectricTestRunner.class)
public class QuizDataTest {

	private final Resources res = RuntimeEnvironment.getApplication().getResources();

	/** Numbers and Letters: each row has one continuation, the option its record names. */
	@Test
	public void rowsAnswerWithTheirContinuation() {
		// Records here are seven entries: the row at 1, four options at 2 to 5, and at 6 the
		// letter A to D naming the right one; the first three arrays are Numbers, the last three
		// Letters.
		int[] arrays = {R.array.numbers_easy, R.array.numbers_medium, R.array.numbers_hard,
				R.array.letters_easy, R.array.letters_medium, R.array.letters_hard};
		for (int n = 0; n < arrays.length; n++) {
			String[] d = res.getStringArray(arrays[n]);
			// Numbers arrays need 65 records and Letters arrays 52, chosen by n < 3, so a Numbers
			// array must hold at least 455 entries.
			assertTrue(d.length >= (n < 3 ? 65 : 52) * 7);
			for (int i = 0; i < d.length; i += 7) {
				List<String> options = Arrays.asList(d[i + 2], d[i + 3], d[i + 4], d[i + 5]);
				assertEquals(d[i + 1], 4, new HashSet<String>(options).size());
				// The letter picks the option by its place in ABCD: C gives index 2, option d[i +
				// 4], and the row's continuations must be exactly that one option.
				assertEquals(d[i + 1], Collections.singleton(options.get("ABCD".indexOf(d[i + 6]))), Quiz.next(d[i + 1]));
			}
		}
	}

	/** Times and division, Addition and subtraction: whole results typed with the keypad's digits. */
	@Test
	public void problemsAnswerWithTheirResult() {
		int[] arrays = {R.array.math1, R.array.math2, R.array.math3, R.array.math4, R.array.math5, R.array.math6};
		// Records here are pairs of problem and result; drawn holds each array's minimum record
		// count, so math3 needs at least 102 entries.
		int[] drawn = {70, 70, 51, 68, 68, 68};
		for (int n = 0; n < arrays.length; n++) {
			String[] d = res.getStringArray(arrays[n]);
			assertTrue(d.length >= drawn[n] * 2);
			for (int i = 0; i < d.length; i += 2) {
				assertEquals(d[i], Quiz.solve(d[i]), d[i + 1]);
				// Digits only, with no sign or point, so every result can be typed on the keypad.
				assertTrue(d[i + 1].matches("\\d+"));
			}
		}
	}

	/** Tricky colors: 18 inks, each with its own name, so a round's four options differ. */
	@Test
	public void colorsAreEighteenDistinctInks() {
		String[] d = res.getStringArray(R.array.colors);
		Set<Integer> inks = new HashSet<Integer>();
		Set<String> names = new HashSet<String>();
		for (int i = 0; i < d.length; i += 2) {
			// Inks are hex RGB without alpha, parsed base 16; the sets drop duplicates, so 36
			// entries with 18 of each mean no ink or name repeats.
			inks.add(Integer.parseInt(d[i], 16));
			names.add(d[i + 1]);
		}
		assertEquals(36, d.length);
		assertEquals(18, inks.size());
		assertEquals(18, names.size());
	}

	/**
	 * Pictures: each level of both packs shows its picture and asks 1 to 4 questions whose answers
	 * are what the picture shows: the shape's and the background's colors, the shape (told by its
	 * area) and its corners.
	 */
	@Test
	public void picturesAnswerWhatTheyShow() throws Exception {
		// Names map to RGB without alpha, to match the masked pixels below.
		Map<String, Integer> colors = new HashMap<String, Integer>();
		String[] rgb = {"red", "E02020", "green", "20A020", "blue", "2040E0", "yellow", "F0E020",
				"orange", "F08020", "purple", "8020A0", "black", "000000", "white", "FFFFFF"};
		for (int i = 0; i < rgb.length; i += 2) colors.put(rgb[i], Integer.parseInt(rgb[i + 1], 16));
		String[] shapes = {"triangle", "pentagon", "hexagon", "square", "circle"};
		// Areas line up with shapes by index; the shape whose area lies nearest the counted pixels
		// is taken.
		int[] areas = {1558, 2851, 3051, 3249, 3721};
		int levels = Integer.parseInt(res.getStringArray(R.array.parametre)[3]);
		for (int pack : new int[] {R.array.pack0, R.array.pack1}) {
			String[] d = res.getStringArray(pack);
			// Each level takes 22 entries: the drawable name at 1, the count asked at 5, questions
			// from 7, answers from 14 and answer types from 18.
			assertEquals(levels * 22, d.length);
			for (int i = 0; i < d.length; i += 22) {
				// The drawable must exist as a resource in the package as well as a file.
				assertNotEquals(0, res.getIdentifier(d[i + 1], null, "brain.trainer.full"));
				BufferedImage image = ImageIO.read(new File("src/main/res/" + d[i + 1] + ".png"));
				// The top-left pixel is taken as the background; the mask drops alpha so it
				// compares with the table.
				int background = image.getRGB(0, 0) & 0xFFFFFF;
				int area = 0;
				for (int x = 0; x < image.getWidth(); x++) {
					for (int y = 0; y < image.getHeight(); y++) {
						if ((image.getRGB(x, y) & 0xFFFFFF) != background) area++;
					}
				}
				int shape = 0;
				for (int s = 1; s < areas.length; s++) {
					// Strict < keeps the earlier shape on a tie; 3100 pixels lie 49 from hexagon's
					// 3051, nearer than square's 149, so hexagon.
					if (Math.abs(areas[s] - area) < Math.abs(areas[shape] - area)) shape = s;
				}
				Map<String, String> truth = new HashMap<String, String>();
				for (Map.Entry<String, Integer> c : colors.entrySet()) {
					if (c.getValue() == background) truth.put("What color was the background?", c.getKey());
					// The pixel at (48, 48) is taken as the shape's color; a color missing from
					// the table leaves its question without a truth, so asking it fails.
					if (c.getValue() == (image.getRGB(48, 48) & 0xFFFFFF)) truth.put("What color was the shape?", c.getKey());
				}
				truth.put("Which shape was it: circle, triangle, square, pentagon or hexagon?", shapes[shape]);
				// Corners follow the order of shapes, circle 0.
				truth.put("How many corners did the shape have?", "" + new int[] {3, 5, 6, 4, 0}[shape]);
				int asked = Integer.parseInt(d[i + 5]);
				assertTrue(asked >= 1 && asked <= 4);
				for (int k = 0; k < asked; k++) {
					// A question outside the four keys gives null and fails, with the drawable and
					// question in the message.
					assertEquals(d[i + 1] + ": " + d[i + 7 + k], truth.get(d[i + 7 + k]), d[i + 14 + k]);
					assertEquals(d[i + 14 + k].matches("\\d+") ? "number" : "text", d[i + 18 + k]);
				}
			}
		}
	}
}
