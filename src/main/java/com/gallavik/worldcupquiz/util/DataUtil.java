/*
 * Wraps one SQLite database, opened through DataSQLHelper, and maps rows of the club, player,
 * nationteam and commonquestion tables to and from the pojos. Each table has an insert method
 * built from ContentValues, a method returning a cursor over all rows, a method counting that
 * cursor, a full-list reader and a paged reader. getTableSize caches row counts for three tables
 * in fields that start at -1. The shared instance must first be built with getInstance(Context);
 * the no-argument getInstance returns null until then.
 */
package com.gallavik.worldcupquiz.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gallavik.worldcupquiz.core.pojo.Club;
import com.gallavik.worldcupquiz.core.pojo.CommonQuestion;
import com.gallavik.worldcupquiz.core.pojo.NationalTeam;
import com.gallavik.worldcupquiz.core.pojo.Player;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DataUtil {

	/**
	 * Writable handle opened once in the constructor and used by every query and insert; getDb
	 * hands out this same object.
	 */
	private SQLiteDatabase mDb;

	private DataSQLHelper sqlHelper;
	
	/**
	 * Holds the single instance and stays null until getInstance(Context) has run.
	 */
	public static DataUtil instance;
	
	private DataUtil(Context context){
		sqlHelper = new DataSQLHelper(context);
		
		// createDataBase runs before the database is opened; an IOException from it becomes an
		// Error, so construction fails and instance stays null.
		try {
			sqlHelper.createDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}
		
		 mDb = sqlHelper.getWritableDatabase();
	}
	
	/**
	 * Synchronized so that two threads calling first at the same time build only one instance;
	 * once built, the context passed in later is not used.
	 */
	public static synchronized DataUtil getInstance(Context context) {
	        if (instance == null) {
	            instance = new DataUtil(context);
	        }
	        return instance;
	}
	
	/**
	 * Returns null if getInstance(Context) has not been called yet.
	 */
	public static synchronized DataUtil getInstance() {
        return instance;
}

	public void close() {
        sqlHelper.close();
}
	
	/**
	 * Keys must match the club column names; the row id or -1 returned by insert is not passed
	 * back to the caller.
	 */
	public void addClub(Club c){
		ContentValues values = new ContentValues(); 
        values.put("name", c.getName()); 
        values.put("country", c.getCountry()); 
        values.put("coach", c.getCoach());
        values.put("info", c.getInfo());
        mDb.insert("club", null, values);
	}
	
	/**
	 * Paged read: rows with _id of at least _index+1, up to count of them, in the order the query
	 * returns them, since no ordering is given. For example, _index 10 and count 5 gives the first
	 * five rows from _id 11 on; a count of 0 or less gives an empty list. Columns are read by
	 * position, so the table must hold id, name, country, coach and info in that order.
	 */
	public List<Club> getClubs(int _index,int count){
		List<Club> l=new ArrayList<Club>();
		Cursor cursor= mDb.query("club", null, "_id >="+(_index+1), null, null, null, null);
		while(cursor.moveToNext())
		{
			// The post-decrement compares before subtracting, so a count of 3 admits three rows
			// and breaks on the fourth.
			if(count-- >0) {
			long index=cursor.getLong(0);//获取第一列的值,第一列的索引从0开始
			String name=cursor.getString(1);//获取第二列的值
			String cuntry=cursor.getString(2);//获取第3列的值
			String coache=cursor.getString(3);//获取第4列的值
			String info=cursor.getString(4);//获取第5列的值
			l.add(new Club(index,name, cuntry,coache,info));
			
			}
			else break;
		}

		cursor.close();
		return l;
	}
	/**
	 * The caller owns the returned cursor and must close it.
	 */
	public Cursor getClub(){
		Cursor cursor= mDb.query("club", null, null, null, null, null, null);
		return cursor;
	}
	/**
	 * Cache for getTableSize, where -1 means not yet counted; it is filled once, and neither
	 * addClub nor getClubSize changes it.
	 */
	int clubSize=-1;
	/**
	 * Counts by querying every row on each call, with no cache.
	 */
	public int getClubSize(){
		Cursor cursor= getClub();
		int cusorNum=cursor.getCount();	
		cursor.close();
		return cusorNum;
	}
	
	public List<Club> getClubs(){
		List<Club> l=new ArrayList<Club>();
		Cursor cursor= getClub();
		while(cursor.moveToNext())
		{

			long index=cursor.getLong(0);//获取第一列的值,第一列的索引从0开始
			String name=cursor.getString(1);//获取第二列的值
			String cuntry=cursor.getString(2);//获取第3列的值
			String coache=cursor.getString(3);//获取第4列的值
			String info=cursor.getString(4);//获取第5列的值
			l.add(new Club(index,name, cuntry,coache,info));
			
		}
		cursor.close();
		return l;
	}
	
	/**
	 * Keys must match the player column names exactly as written here, including "postion".
	 */
	public void addPlayer(Player p){
		ContentValues values = new ContentValues(); 
        values.put("name", p.getName()); 
        values.put("birthday", p.getBirthday());
        values.put("height", p.getHeight());
        values.put("club", p.getClub());
        values.put("postion", p.getPosition());
        values.put("nationality", p.getNationality());
        values.put("sex", p.getSex());
        values.put("shirtNumber", p.getShirtNumber());
        values.put("info", p.getInfo());
        mDb.insert("player", null, values);
	}
	
	
	/**
	 * Same paging as getClubs(int, int); nine columns are read by position, 0 to 8, into the
	 * Player constructor.
	 */
	public List<Player> getPlayers(int _index,int count){
		List<Player> l=new ArrayList<Player>();
		Cursor cursor= mDb.query("player", null, "_id >="+(_index+1), null, null, null, null);
		while(cursor.moveToNext())
		{
			if(count-- >0) {
			long index=cursor.getLong(0);//获取第一列的值,第一列的索引从0开始
			String name=cursor.getString(1);//获取第二列的值
			String birthday=cursor.getString(2);//获取第3列的值
			String height=cursor.getString(3);//获取第4列的值
			String club=cursor.getString(4);
			String postion=cursor.getString(5);
			String nationality=cursor.getString(6);
			String sex=cursor.getString(7);
			String info=cursor.getString(8);
			l.add(new Player(index,name, birthday, height, club, postion, nationality, sex, info));
			}
			else{
				break;
			}
			
		}

		cursor.close();
		return l;
	}
	public Cursor getPlayer(){
		Cursor cursor= mDb.query("player", null, null, null, null, null, null);
		return cursor;
	}
	/**
	 * Cache for getTableSize, -1 until the first count; addPlayer does not change it.
	 */
	int playerSize=-1;
	public int getPlayerSize(){
		Cursor cusor= getPlayer();
		int cusorNum=cusor.getCount();	
		cusor.close();
		return cusorNum;
	}
	public List<Player> getPlayers(){
		List<Player> l=new ArrayList<Player>();
		Cursor cursor= getPlayer();
		while(cursor.moveToNext())
		{

			long index=cursor.getLong(0);//获取第一列的值,第一列的索引从0开始
			String name=cursor.getString(1);//获取第二列的值
			String birthday=cursor.getString(2);//获取第3列的值
			String height=cursor.getString(3);//获取第4列的值
			String club=cursor.getString(4);
			String postion=cursor.getString(5);
			String nationality=cursor.getString(6);
			String sex=cursor.getString(7);
			String info=cursor.getString(8);
			l.add(new Player(index,name, birthday, height, club, postion, nationality, sex, info));
			
		}
		cursor.close();
		return l;
	}
	
	/**
	 * Writes to the table named "nationteam", the same name that getTableSize matches.
	 */
	public void addNationalTeam(NationalTeam n){
		ContentValues values = new ContentValues(); 
        values.put("name", n.getName()); 
        values.put("coach", n.getCoach());
        values.put("time", n.getTime());
        values.put("players", n.getPlayers());
        values.put("groups", n.getGroup());
        values.put("qualification", n.getQualification());
        values.put("info", n.getInfo());
        mDb.insert("nationteam", null, values);
	}
	
	public Cursor getNationalTeam(){
		Cursor cursor= mDb.query("nationteam", null, null, null, null, null, null);
		return cursor;
	}
	
	public int getNationalTeamSize(){
		Cursor cursor= getNationalTeam();
		int num=cursor.getCount();
		cursor.close();
		return num;
	}
	
	
	/**
	 * Column 6 is read as an int for qualification; the others are read as strings, except the id
	 * in column 0.
	 */
	public List<NationalTeam> getNationalTeams(){
		List<NationalTeam> l=new ArrayList<NationalTeam>();
		Cursor cursor= getNationalTeam();
		while(cursor.moveToNext())
		{

			long index=cursor.getLong(0);//获取第一列的值,第一列的索引从0开始
			String name=cursor.getString(1);//获取第二列的值
			String coache=cursor.getString(2);//获取第3列的值
			String time	=cursor.getString(3);//获取第4列的值
			String players=cursor.getString(4);
			String group=cursor.getString(5);
			int qualification=cursor.getInt(6);
			String info=cursor.getString(7);
			l.add(new NationalTeam(index,name, coache, time, players, group, qualification, info));
			
		}
		cursor.close();
		return l;
	}
	/**
	 * Same paging rule as getClubs(int, int): _id from _index+1 on, at most count rows.
	 */
	public List<NationalTeam> getNationalTeams(int _index,int count){
		List<NationalTeam> l=new ArrayList<NationalTeam>();
		Cursor cursor= mDb.query("nationteam", null, "_id >="+(_index+1), null, null, null, null);
		while(cursor.moveToNext())
		{
			if(count-- >0) {
			long index=cursor.getLong(0);//获取第一列的值,第一列的索引从0开始
			String name=cursor.getString(1);//获取第二列的值
			String coache=cursor.getString(2);//获取第3列的值
			String time	=cursor.getString(3);//获取第4列的值
			String players=cursor.getString(4);
			String group=cursor.getString(5);
			int qualification=cursor.getInt(6);
			String info=cursor.getString(7);
			l.add(new NationalTeam(index,name, coache, time, players, group, qualification, info));
			
			}else{
				
				break;
			}
			
			
		}
		cursor.close();
		return l;
	}
	
	/**
	 * Keys must match the commonquestion column names; level is stored under "qlevel".
	 */
	public void addCommonQuestion(CommonQuestion n){
		ContentValues values = new ContentValues(); 
        values.put("answerA", n.getAnswerA());
        values.put("answerB", n.getAnswerB());
        values.put("answerC", n.getAnswerC());
        values.put("answerD", n.getAnswerD());
        values.put("rightAnswer", n.getRightAnswer());
        values.put("age", n.getAge());
        values.put("qlevel", n.getLevel());
        values.put("info", n.getInfo());
        mDb.insert("commonquestion", null, values);
	}
	
	public Cursor getCommonQuestion(){
		Cursor cursor= mDb.query("commonquestion", null, null, null, null, null, null);
		return cursor;
	}
	public int getCommonQuestionSize(){
		Cursor cursor= getCommonQuestion();
		int num=cursor.getCount();
		cursor.close();
		return num;
	}
	
	/**
	 * Column 0 and columns 2 to 9 are read by position, past the question in column 1; column 8 is
	 * read as an int for level.
	 */
	public List<CommonQuestion> getCommonQuestions(){
		List<CommonQuestion> l=new ArrayList<CommonQuestion>();
		Cursor cursor= getCommonQuestion();
		while(cursor.moveToNext())
		{

			long index=cursor.getLong(0);//获取第一列的值,第一列的索引从0开始
			String answerA=cursor.getString(2);//获取第3列的值, 第2列为问题
			String answerB=cursor.getString(3);//获取第4列的值
			String answerC	=cursor.getString(4);//获取第5列的值
			String answerD=cursor.getString(5);
			String rightAnswer=cursor.getString(6);
			String age=cursor.getString(7);
			int level=cursor.getInt(8);
			String info=cursor.getString(9);
			l.add(new CommonQuestion(index, answerA, answerB, answerC, answerD, rightAnswer, age, level,  info));
			
		}
		cursor.close();
		return l;
	}
	
	/**
	 * Paged form of getCommonQuestions, starting at _id _index+1 and stopping after count rows,
	 * with the same column positions.
	 */
	public List<CommonQuestion> getCommonQuestions(int _index,int count){
		List<CommonQuestion> l=new ArrayList<CommonQuestion>();
		Cursor cursor= mDb.query("commonquestion", null, "_id >="+(_index+1), null, null, null, null);
		while(cursor.moveToNext())
		{
			if(count-- >0) {
			long index=cursor.getLong(0);//获取第一列的值,第一列的索引从0开始
			String answerA=cursor.getString(2);//获取第3列的值, 第2列为问题
			String answerB=cursor.getString(3);//获取第4列的值
			String answerC	=cursor.getString(4);//获取第5列的值
			String answerD=cursor.getString(5);
			String rightAnswer=cursor.getString(6);
			String age=cursor.getString(7);
			int level=cursor.getInt(8);
			String info=cursor.getString(9);
			l.add(new CommonQuestion(index, answerA, answerB, answerC, answerD, rightAnswer, age, level,  info));
			
			}else{
				
				break;
			}
			
		}
		cursor.close();
		return l;
	}
	
	/**
	 * Returns the shared handle; closing it affects every other method here.
	 */
	public SQLiteDatabase getDb(){
		return mDb;
	}
	
	/**
	 * Names match ignoring case, so "Player" uses the player cache. The first call for a table
	 * counts its rows and later calls return the stored number. Any other name, commonquestion
	 * included, returns 0, and a null name throws a NullPointerException.
	 */
	public int getTableSize(String table){
		if(table.equalsIgnoreCase("player")){
			if(playerSize==-1){
				playerSize=getPlayerSize();
			}
			return playerSize;
		}else if(table.equalsIgnoreCase("club")){
			if(clubSize==-1){
				clubSize=getClubSize();
			}
			return clubSize;
		}else if(table.equalsIgnoreCase("nationteam")){
			if(nationalTeamSize==-1){
				nationalTeamSize=getNationalTeamSize();
			}
			return nationalTeamSize;
		}
		return 0;
	}
	
	/**
	 * Cache for the nationteam count, -1 until getTableSize first counts it; fields are usable
	 * before their place in the source.
	 */
	int nationalTeamSize=-1;

}
