/*
 * Holds one football club record (name, country, coach, info and a row index) and, as constants,
 * the club table name, its column names and the statement that creates the table, so queries and
 * schema share the same column strings.
 */
package com.gallavik.worldcupquiz.core.pojo;

/***
 * 足球俱乐部 数据结构
 */
public class Club {
	public static final String TABLE = "club";
	public static final String INDEX = "index";
	public static final String NAME = "name";
	public static final String COACH = "coach";
	public static final String COUNTRY = "country";
	public static final String INFO = "info";

	/**
	 * The row id lives in the autoincrement _id column and no column is named by INDEX; all four
	 * text columns are not null, so every field needs a value on insert.
	 */
	public static final String CREATE_SQL = "create table "
			+ TABLE
			+ "( _id integer primary key autoincrement, "
			+ NAME
			+ " text not null,"
			+ COUNTRY
			+ " text not null,"
			+ COACH
			+ " text not null,"
			+ INFO
			+ "   text not null);";

	private long index;

	private String name;
	private String country;
	private String coach;
	private String info;

	/**
	 * Leaves index at 0 until the other constructor or setIndex sets it.
	 */
	public Club(String name, String coutry, String coache, String info) {
		super();
		this.name = name;
		this.country = coutry;
		this.coach = coache;
		this.info = info;
	}

	public Club(long index, String name, String coutry, String coache,
			String info) {
		this(name, coutry, coache, info);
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

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCoach() {
		return coach;
	}

	public void setCoach(String coach) {
		this.coach = coach;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
