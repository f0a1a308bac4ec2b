/*
 * Creates the quiz database and loads its initial data. SQLiteOpenHelper calls onCreate the first
 * time getWritableDatabase opens a new file, and that builds the four tables. createDataBase then
 * fills them once from the bundled text asset. Every table an asset line names must already exist,
 * which onCreate ensures before any import runs.
 */
package com.gallavik.worldcupquiz.util;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.gallavik.worldcupquiz.core.pojo.Club;
import com.gallavik.worldcupquiz.core.pojo.CommonQuestion;
import com.gallavik.worldcupquiz.core.pojo.NationalTeam;
import com.gallavik.worldcupquiz.core.pojo.Player;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/***
 * 数据库创建 以及初始数据导入
 */
public class DataSQLHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "worldcupquiz.db";
	private static final int DATABASE_VERSION = 1;

	/**
	 * UTF-8 text, one row a line: the table name, then the values of the columns after _id in
	 * table order, all separated by tabs.
	 */
	private static final String DATA_ASSET = "worldcup2010.txt";

	private final Context context;

	public DataSQLHelper(Context context) {
		// No CursorFactory is passed. While DATABASE_VERSION stays 1, onUpgrade is never called.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(Club.CREATE_SQL);
		db.execSQL(NationalTeam.CREATE_SQL);
		db.execSQL(Player.CREATE_SQL);
		db.execSQL(CommonQuestion.CREATE_SQL);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only version 1 exists, so there is nothing to migrate.
	}

	/**
	 * Opening the database creates the tables on first start. The asset is loaded only while the
	 * nationteam table is empty; it is loaded in one transaction, so the other tables are empty
	 * then too, and a failed load leaves nothing behind.
	 */
	public void createDataBase() throws IOException {
		SQLiteDatabase db = getWritableDatabase();
		if (DatabaseUtils.longForQuery(db, "select count(*) from "
				+ NationalTeam.TABLE, null) > 0)
			return;

		BufferedReader reader = new BufferedReader(new InputStreamReader(
				context.getAssets().open(DATA_ASSET), "UTF-8"));
		db.beginTransaction();
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				// The limit -1 keeps trailing empty fields, so an empty last column still binds as
				// an empty string and the placeholder count stays right.
				String[] fields = line.split("\t", -1);
				// 第一列为表名, 其余为绑定参数
				Object[] values = new Object[fields.length - 1];
				// The table name is concatenated, not bound, and the leading null lets SQLite
				// assign _id. The number of values must equal the table's columns after _id, or
				// execSQL throws and the whole import rolls back.
				String sql = "insert into " + fields[0] + " values (null";
				for (int i = 1; i < fields.length; i++) {
					values[i - 1] = fields[i];
					sql += ", ?";
				}
				db.execSQL(sql + ")", values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			// The reader closes only after endTransaction, whether the loop finished or threw.
			reader.close();
		}
	}
}
