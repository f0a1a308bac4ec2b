/*
 * Keeps one cached list each of players, clubs and national teams, loaded through the DataUtil
 * singleton. getBuffer fills a list on its first request by calling refreshBuffer, then returns
 * that same list until refreshBuffer runs again. A refresh loads a random run of bufferSize
 * consecutive rows when the table is larger, else the whole table.
 */
package com.gallavik.worldcupquiz.core.question;

import com.gallavik.worldcupquiz.core.pojo.Club;
import com.gallavik.worldcupquiz.core.pojo.NationalTeam;
import com.gallavik.worldcupquiz.core.pojo.Player;
import com.gallavik.worldcupquiz.util.DataUtil;

import java.util.List;
import java.util.Random;

/***
 * 数据提供者
 */
public class DataProvider {
	private final int bufferSize;
	/**
	 * Null until first loaded; getBuffer takes null to mean not yet loaded.
	 */
	List<Player> playerBuffer;
	List<Club> clubBuffer;
	List<NationalTeam> nationalTeamBuffer;

	private DataUtil dataUtil;

	/**
	 * Only the size is stored here; no rows are read until getBuffer or refreshBuffer is called.
	 */
	public DataProvider(int bufferSize) {
		this.bufferSize = bufferSize;
		dataUtil = DataUtil.getInstance();
	}

	public List<?> getBuffer(Class<?> clsInfo) {

		if (clsInfo.equals(Player.class)) {
			if (playerBuffer != null)
				return playerBuffer;
			else {
				refreshBuffer(clsInfo);
				return playerBuffer;
			}
		} else if (clsInfo.equals(Club.class)) {
			if (clubBuffer != null)
				return clubBuffer;
			else {
				refreshBuffer(clsInfo);
				return clubBuffer;
			}
		} else if (clsInfo.equals(NationalTeam.class)) {
			if (nationalTeamBuffer != null)
				return nationalTeamBuffer;
			else {
				refreshBuffer(clsInfo);
				return nationalTeamBuffer;
			}
		}

		// Any class other than the three entity types gets null, and refreshBuffer ignores it.
		return null;
	}

	public void refreshBuffer(Class<?> clsInfo) {
		if (clsInfo.equals(Player.class)) {
			int playerSize = dataUtil.getPlayerSize();
			// Example: 100 rows and bufferSize 20 give a start in 0..80 and 20 rows, so the last
			// row can be in the window. Otherwise the whole table is loaded.
			if (bufferSize < playerSize) {
				playerBuffer = dataUtil.getPlayers(
						new Random().nextInt(playerSize - bufferSize + 1),
						bufferSize);
			} else {
				playerBuffer = dataUtil.getPlayers();
			}
		} else if (clsInfo.equals(Club.class)) {
			int clubSize = dataUtil.getClubSize();
			if (bufferSize < clubSize) {
				// Clubs and national teams follow the same window rule as players.
				clubBuffer = dataUtil.getClubs(new Random().nextInt(clubSize
						- bufferSize + 1), bufferSize);
			} else {
				clubBuffer = dataUtil.getClubs();
			}
		} else if (clsInfo.equals(NationalTeam.class)) {
			int nationalTeamSize = dataUtil.getNationalTeamSize();
			if (bufferSize < nationalTeamSize) {
				nationalTeamBuffer = dataUtil.getNationalTeams(new Random()
						.nextInt(nationalTeamSize - bufferSize + 1), bufferSize);
			} else {
				nationalTeamBuffer = dataUtil.getNationalTeams();
			}
		}
	}
}
