/*
 * Lets the player choose the game level, the one-player level, and whether sound is on. Each
 * option click stores the choice through Perference, then reads it back and colours the stored
 * option with the highlight colour and the others with the normal colour. The sound toggle also
 * tells the quiz service's handler to start or close music. The bottom button just finishes the
 * activity.
 */
package com.gallavik.worldcupquiz.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gallavik.worldcupquiz.R;
import com.gallavik.worldcupquiz.core.MessageInfo;
import com.gallavik.worldcupquiz.core.QuizService;
import com.gallavik.worldcupquiz.util.FontManager;
import com.gallavik.worldcupquiz.util.Perference;

public class SettingsActivity extends Activity
{

	/**
	 * Values stored by Perference.setLevel and matched by echoLevleSetting.
	 */
	private static final int LEVEL_EASY = 0;
	private static final int LEVEL_NORMAL = 1;
	private static final int LEVEL_HARD = 2;

	/**
	 * Values stored by Perference.setOnePlayLevel and matched by echoOnePlayerSetting. They equal
	 * the LEVEL values but form a separate set.
	 */
	private static final int ONEPLAYER_EASY = 0;
	private static final int ONEPLAYER_NORMAL = 1;
	private static final int ONEPLAYER_HARD = 2;

	/**
	 * Read once from resources in onCreate, before initViews uses them to colour the options.
	 */
	private int _highlightColor;
	private int _normalColor;

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		final Resources res = getResources();
		_highlightColor = res.getColor(R.color.setting_color_selected);
		_normalColor = res.getColor(R.color.setting_color_normal);

		initViews();

		final Button button = (Button) findViewById(R.id.setting_button);
		button.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(final View v)
			{
				finish();
			}
		});
		//按钮字体
		FontManager.setFont(this);
	}

	private void initViews()
	{
		// Each group is first coloured from its stored value, so the screen opens showing the
		// current settings.
		echoLevleSetting(Perference.getLevel(this));
		findViewById(R.id.setting_level_easy).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(final View v)
			{
				Perference.setLevel(SettingsActivity.this, LEVEL_EASY);
				// The level is read back instead of using LEVEL_EASY directly, so the highlight
				// shows whatever Perference returns.
				echoLevleSetting(Perference.getLevel(SettingsActivity.this));
			}
		});
		findViewById(R.id.setting_level_normal).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(final View v)
			{
				Perference.setLevel(SettingsActivity.this, LEVEL_NORMAL);
				echoLevleSetting(Perference.getLevel(SettingsActivity.this));
			}
		});
		findViewById(R.id.setting_level_hard).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(final View v)
			{
				Perference.setLevel(SettingsActivity.this, LEVEL_HARD);
				echoLevleSetting(Perference.getLevel(SettingsActivity.this));
			}
		});

		echoOnePlayerSetting(Perference.getOnePlayLevel(this));
		findViewById(R.id.setting_oneplaytime_easy).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(final View v)
			{
				Perference.setOnePlayLevel(SettingsActivity.this, ONEPLAYER_EASY);
				echoOnePlayerSetting(Perference.getOnePlayLevel(SettingsActivity.this));
			}
		});
		findViewById(R.id.setting_oneplaytime_normal).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(final View v)
			{
				Perference.setOnePlayLevel(SettingsActivity.this, ONEPLAYER_NORMAL);
				echoOnePlayerSetting(Perference.getOnePlayLevel(SettingsActivity.this));
			}
		});
		findViewById(R.id.setting_oneplaytime_hard).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(final View v)
			{
				Perference.setOnePlayLevel(SettingsActivity.this, ONEPLAYER_HARD);
				echoOnePlayerSetting(Perference.getOnePlayLevel(SettingsActivity.this));
			}
		});

		echoSoundSetting(Perference.isSoundEnabled(this));
		findViewById(R.id.setting_music).setOnClickListener(new View.OnClickListener()
		{

			public void onClick(final View v)
			{
				// The new state is the opposite of the stored one. The message goes out before the
				// new state is stored and redrawn.
				boolean enable;
				if (Perference.isSoundEnabled(SettingsActivity.this))
				{
					enable = false;
				}
				else
				{
					enable = true;
				}
				// Sends START_MUSIC to enable or CLOSE_MUSIC to disable to the quiz service's handler.
				// QuizService.mQuizServiceHandler must already be set when this runs.
				Message mes = new Message();
				if (enable)
				{
					mes.what = MessageInfo.START_MUSIC;
				}
				else
				{
					mes.what = MessageInfo.CLOSE_MUSIC;
				}
				QuizService.mQuizServiceHandler.sendMessage(mes);

				
				Perference.enableSound(SettingsActivity.this, enable);
				echoSoundSetting(enable);
			}
		});
	}

	private void echoLevleSetting(final int index)
	{
		// Any index other than LEVEL_EASY or LEVEL_NORMAL highlights hard. That covers LEVEL_HARD
		// and also an unexpected stored value such as 5.
		switch (index)
		{
		case LEVEL_EASY:
			((TextView) findViewById(R.id.setting_level_easy)).setTextColor(_highlightColor);
			((TextView) findViewById(R.id.setting_level_normal)).setTextColor(_normalColor);
			((TextView) findViewById(R.id.setting_level_hard)).setTextColor(_normalColor);
			break;
		case LEVEL_NORMAL:
			((TextView) findViewById(R.id.setting_level_easy)).setTextColor(_normalColor);
			((TextView) findViewById(R.id.setting_level_normal)).setTextColor(_highlightColor);
			((TextView) findViewById(R.id.setting_level_hard)).setTextColor(_normalColor);
			break;
		default:
			((TextView) findViewById(R.id.setting_level_easy)).setTextColor(_normalColor);
			((TextView) findViewById(R.id.setting_level_normal)).setTextColor(_normalColor);
			((TextView) findViewById(R.id.setting_level_hard)).setTextColor(_highlightColor);
			break;
		}
	}

	private void echoSoundSetting(final boolean enable)
	{
		if (enable)
		{
			setTextColor(R.id.setting_music_yes, R.id.setting_music_no);
		}
		else
		{
			setTextColor(R.id.setting_music_no, R.id.setting_music_yes);
		}
	}

	private void echoOnePlayerSetting(final int index)
	{
		// Same scheme as echoLevleSetting: any index other than ONEPLAYER_EASY or ONEPLAYER_NORMAL
		// highlights the hard option.
		switch (index)
		{
		case ONEPLAYER_EASY:
			((TextView) findViewById(R.id.setting_oneplaytime_easy)).setTextColor(_highlightColor);
			((TextView) findViewById(R.id.setting_oneplaytime_normal)).setTextColor(_normalColor);
			((TextView) findViewById(R.id.setting_oneplaytime_hard)).setTextColor(_normalColor);
			break;
		case ONEPLAYER_NORMAL:
			((TextView) findViewById(R.id.setting_oneplaytime_easy)).setTextColor(_normalColor);
			((TextView) findViewById(R.id.setting_oneplaytime_normal)).setTextColor(_highlightColor);
			((TextView) findViewById(R.id.setting_oneplaytime_hard)).setTextColor(_normalColor);
			break;
		default:
			((TextView) findViewById(R.id.setting_oneplaytime_easy)).setTextColor(_normalColor);
			((TextView) findViewById(R.id.setting_oneplaytime_normal)).setTextColor(_normalColor);
			((TextView) findViewById(R.id.setting_oneplaytime_hard)).setTextColor(_highlightColor);
			break;
		}
	}

	/**
	 * Colours one view as selected and another as not selected. Used for the two sound options.
	 */
	private void setTextColor(final int highlightBtn, final int normalBtn)
	{
		final TextView highlight = (TextView) findViewById(highlightBtn);
		final TextView normal = (TextView) findViewById(normalBtn);

		highlight.setTextColor(_highlightColor);
		normal.setTextColor(_normalColor);
	}
}
