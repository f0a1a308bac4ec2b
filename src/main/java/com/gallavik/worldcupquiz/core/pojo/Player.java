/*
 * Describes the player table and carries one player row. DataSQLHelper runs CREATE_SQL on first
 * open and fills the table from the data asset by column position. DataUtil builds Player objects
 * from the rows. QuizDataTest reads the name column in _id order and calls getName reflectively on
 * buffered players, so that getter and the NAME column must stay.
 */
package com.gallavik.worldcupquiz.core.pojo;

/***
 * 球员 数据结构
 */
public class Player {
	/**
	 * DataUtil reads the columns by position, so CREATE_SQL must keep the order _id, name,
	 * birthday, height, club, postion, nationality, sex, info, shirtNumber. "postion" is the
	 * column's real spelling, used by the question templates and addPlayer.
	 */
	public static final String TABLE = "player";
	public static final String NAME = "name";
	public static final String BIRTHDAY = "birthday";
	public static final String HEIGHT = "height";
	public static final String CLUB = "club";
	public static final String POSITION = "postion";
	public static final String NATIONALITY = "nationality";
	public static final String SEX = "sex";
	public static final String INFO = "info";
	/**
	 * Every column before shirtNumber is declared not null, so an insert that leaves any of them
	 * null fails. Asset lines never do this, since split yields empty strings rather than null.
	 */
	public static final String SHIRT_NUMBER = "shirtNumber";

	/**
	 * shirtNumber may be null: the nine-argument constructor does not set it, and addPlayer still
	 * writes it.
	 */
	public static final String CREATE_SQL = "create table "
			+ TABLE
			+ "( _id integer primary key autoincrement, "
			+ NAME
			+ " text not null,"
			+ BIRTHDAY
			+ " text not null,"
			+ HEIGHT
			+ " text not null,"
			+ CLUB
			+ " text not null,"
			+ POSITION
			+ " text not null,"
			+ NATIONALITY
			+ " text not null,"
			+ SEX
			+ " text not null,"
			+ INFO
			+ " text not null,"
			+ SHIRT_NUMBER
			+ " text);";

	private long index;

	private String name;
	private String birthday;
	private String height;
	private String club;
	private String position;
	private String nationality;
	private String sex;
	private String info;
	private String shirtNumber;

	/**
	 * The parameter postion is stored in position. shirtNumber is never assigned, so
	 * getShirtNumber returns null for every Player built here.
	 */
	public Player(long index, String name, String birthday, String height,
			String club, String postion, String nationality, String sex,
			String info) {
		super();
		this.index = index;
		this.name = name;
		this.birthday = birthday;
		this.height = height;
		this.club = club;
		this.position = postion;
		this.nationality = nationality;
		this.sex = sex;
		this.info = info;
	}

	public String getName() {
		return name;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getHeight() {
		return height;
	}

	public String getClub() {
		return club;
	}

	public String getPosition() {
		return position;
	}

	public String getNationality() {
		return nationality;
	}

	public String getSex() {
		return sex;
	}

	public String getShirtNumber() {
		return shirtNumber;
	}

	public String getInfo() {
		return info;
	}
}
