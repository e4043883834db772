package com.lorsarex.collections;

import android.widget.ProgressBar;

/**
 * Sets up the views of the more-apps screen.
 */
public class SettingUI
{
	public static void settingProgressbar(ProgressBar progressBar)
	{
		progressBar.setIndeterminate(true);
	}
}
