/*
 * A plain holder that Gson fills by reflection, matching each field name to a JSON key, so
 * renaming a field silently breaks that mapping. It has getters only, so its values come solely
 * from parsing. Scores, wickets and overs are all kept as text; for example, "18.3" overs is never
 * turned into a number.
 */
package com.melnotro.dto;

/**
 * One element of the server's "live_match" array, read and written by Gson under these field
 * names. matchstatus is "0" for a finished match, "1" for a live one and "2" for an upcoming one;
 * info holds the result of a finished match and the time of an upcoming one.
 */
public class MatchDTO {

	private String tournament;
	private String team1;
	private String team2;
	private String score1;
	private String wicket1;
	private String overs1;
	private String score2;
	private String wicket2;
	private String overs2;
	/**
	 * Compared as a string. A match whose JSON lacks this key leaves it null, as Gson leaves every
	 * missing field.
	 */
	private String matchstatus;
	private String info;
	private String date;
	private String venue;

	public String getTournament() {
		return tournament;
	}

	public String getTeam1() {
		return team1;
	}

	public String getTeam2() {
		return team2;
	}

	public String getScore1() {
		return score1;
	}

	public String getWicket1() {
		return wicket1;
	}

	public String getOvers1() {
		return overs1;
	}

	public String getScore2() {
		return score2;
	}

	public String getWicket2() {
		return wicket2;
	}

	public String getOvers2() {
		return overs2;
	}

	public String getMatchstatus() {
		return matchstatus;
	}

	public String getInfo() {
		return info;
	}

	public String getDate() {
		return date;
	}

	public String getVenue() {
		return venue;
	}
}
