/*
 * Sends the params as an encoded URL query with the given method and parses the whole response
 * body as one JSON object, or returns null on any failure.
 */
package com.lorsarex.collections;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * Sends a request with its params URL-encoded in the query and returns the answer as JSON.
 */
public class JSONParser
{
	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params)
	{
		try
		{
			StringBuilder query = new StringBuilder();
			// The first pair opens the query with '?' and later ones join with '&'; for example,
			// (categoryName, games) gives ?categoryName=games.
			for (NameValuePair p : params)
				query.append(query.length() == 0 ? '?' : '&').append(URLEncoder.encode(p.getName(), "UTF-8"))
						.append('=').append(URLEncoder.encode(p.getValue(), "UTF-8"));
			HttpURLConnection conn = (HttpURLConnection) new URL(url + query).openConnection();
			conn.setRequestMethod(method);
			try (Scanner in = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A"))
			{
				return new JSONObject(in.hasNext() ? in.next() : "");
			}
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
