package com.lorsarex.collections;

import java.util.ArrayList;

/**
 * Settings that the app embedding the more-apps screen sets, and the records once loaded.
 */
public class CCOfMoreApps
{
	public static ArrayList<RecordName> records = null;
	public static String catName = "games";
	public static String moreAppUrl = "http://localhost:8765/moreapps";
	public static String className = "com.lorsarex.collections.MoreApps";
}
