/*
 * Holds one national team record (name, coach, time, players, group, qualification, info and a row
 * index) with the nationteam table name, its column names and its create statement as constants.
 * The question templates build their SQL from these constants, filtering on QUALIFICATION and
 * reading NAME, GROUP and COACH as question values.
 */
package com.gallavik.worldcupquiz.core.pojo;

/***
 * 国家队 数据结构
 */
public class NationalTeam {
	public static final String TABLE = "nationteam";
	public static final String INDEX = "index";
	public static final String NAME = "name";
	public static final String COACH = "coach";
	public static final String TIME = "time";
	/**
	 * The column is named groups because GROUP is an SQL keyword and would not parse unquoted as a
	 * column name.
	 */
	public static final String GROUP = "groups";
	public static final String PLAYERS = "players";
	public static final String INFO = "info";
	public static final String QUALIFICATION = "qualification";

	/**
	 * Qualification is the only numeric column and the only one that may be left out on insert,
	 * taking -1; every other column is not null.
	 */
	public static final String CREATE_SQL = "create table "
			+ TABLE
			+ "( _id integer primary key autoincrement, "
			+ NAME
			+ " text not null, "
			+ COACH
			+ " text not null, "
			+ TIME
			+ " text not null, "
			+ PLAYERS
			+ " text not null, "
			+ GROUP
			+ " text not null, "
			+ QUALIFICATION
			+ " NUMERIC DEFAULT -1, "
			+ INFO + " text not null);";

	private long index;

	private String name;

	private String coach;
	private String time;
	private String players;
	private String group;
	/**
	 * Round code as stored: MatchQualification reads 32, 16, 8, 4 and 2 as the rounds from last 32
	 * to the final, so a smaller code means the team went further.
	 */
	private int qualification;
	private String info;

	public NationalTeam(String name, String coache, String time,
			String players, String group, int qualification, String info) {
		super();
		this.name = name;
		this.coach = coache;
		this.time = time;
		this.players = players;
		this.group = group;
		this.qualification = qualification;
		this.info = info;
	}

	public NationalTeam(long index, String name, String coache, String time,
			String players, String group, int qualification, String info) {
		this(name, coache, time, players, group, qualification, info);
		this.index = index;
	}

	public long getIndex() {
		return index;
	}

	public void setIndex(long index) {
		this.index = index;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCoach() {
		return coach;
	}

	public void setCoach(String coach) {
		this.coach = coach;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getPlayers() {
		return players;
	}

	public void setPlayers(String players) {
		this.players = players;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public int getQualification() {
		return qualification;
	}

	public void setQualification(int qualification) {
		this.qualification = qualification;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}
}
