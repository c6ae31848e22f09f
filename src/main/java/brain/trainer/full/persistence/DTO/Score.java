/*
 * Carries one score row: gameId is fixed at construction, the rest is filled through setters, and
 * toString prints unset fields as null.
 */
package brain.trainer.full.persistence.DTO;

import java.util.Date;

/**
 * Holds one score row. id, score, difficulty and slidesNumber stay null until they are set.
 */
public class Score {
	private Integer id;
	/**
	 * Primitive, unlike the other fields, so it always has a value.
	 */
	private int gameId;
	private Date date;
	/**
	 * An Integer, so a score that was never set reads as null, and unboxing it throws a
	 * NullPointerException.
	 */
	private Integer score;
	private Integer difficulty;
	private Integer slidesNumber;

	public Score(int gameId) {
		super();
		this.gameId = gameId;
	}

	@Override
	public String toString() {
		// String concatenation renders each unset field as the text null.
		return "Score [id=" + id + ", gameId=" + gameId + ", date=" + date
				+ ", score=" + score + ", difficulty=" + difficulty
				+ ", slidesNumber=" + slidesNumber + "]";
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public int getGameId() {
		return gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public Integer getScore() {
		return score;
	}

	public void setScore(Integer score) {
		this.score = score;
	}

	public Integer getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(Integer difficulty) {
		this.difficulty = difficulty;
	}

	public Integer getSlidesNumber() {
		return slidesNumber;
	}

	public void setSlidesNumber(Integer slidesNumber) {
		this.slidesNumber = slidesNumber;
	}
}
