/*
 * Holds one game's play statistics as a plain mutable bean: total seconds played, how many times
 * it was started and when it last started, all keyed by game id; TimeSheetDao fills and persists
 * these values.
 */
package brain.trainer.full.persistence.DTO;

import java.util.Date;

public class TimeSheet {
	private int gameId;
	private int secondsSpent;
	private int startCount;
	/**
	 * Null until set; the DAO leaves the stored column out when it is null.
	 */
	private Date lastStart;
	
	public TimeSheet(int gameId) {
		super();
		this.gameId = gameId;
	}

	@Override
	public String toString() {
		return "TimeSheet [gameId=" + gameId + ", minutesSpent="
				+ secondsSpent + ", startCount=" + startCount + ", lastStart="
				+ lastStart + "]";
	}

	public int getGameId() {
		return gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public int getSecondsSpent() {
		return secondsSpent;
	}

	public void setSecondsSpent(int secondsSpent) {
		this.secondsSpent = secondsSpent;
	}

	public int getStartCount() {
		return startCount;
	}

	public void setStartCount(int startCount) {
		this.startCount = startCount;
	}

	public Date getLastStart() {
		return lastStart;
	}

	public void setLastStart(Date lastStart) {
		this.lastStart = lastStart;
	}
	
}
