/*
 * Writes and looks up quiz topics in the database from DatabaseHelper.getDatabase, passing every
 * value as a bound string parameter. insertTopic and updateTopic write the same topic fields, and
 * hasTopic reports whether exactly one row holds a given id.
 */
package com.velteto.wisdomgame;

import android.content.Context;
import android.database.Cursor;

public class TopicDatabase {
	public static void insertTopic(Context context,Topic topic){
		// This insert is positional: the seven values must follow the table's column order, and
		// the eighth column is always the literal '0'.
		String command = "insert into topic " +
				"values(?,?,?,?,?,?,?,'0') ";
		DatabaseHelper.getDatabase(context).execSQL(command, new Object[] {
				String.valueOf(topic.getId()), String.valueOf(topic.getTitle()),
				String.valueOf(topic.getAnswer1()), String.valueOf(topic.getAnswer2()),
				String.valueOf(topic.getAnswer3()), String.valueOf(topic.getAnswer4()),
				String.valueOf(topic.getRightCode()) });
	}
	
	/**
	 * Rewrites the title, the four answers and right_code of the row whose id equals topicId, and
	 * leaves the id and the eighth column untouched.
	 */
	public static void updateTopic(Context context,String topicId,Topic topic){
		String command = "update " +
				"topic" + " set " +
				"title=?," +
				"answer1=?," + 
				"answer2=?," +  
			    "answer3=?," +  
				"answer4=?," + 
				"right_code=?" +
				" where " +
				"id=?";
		// String.valueOf turns a null topicId into the text "null", so the update would then match
		// only a row stored with that id.
		DatabaseHelper.getDatabase(context).execSQL(command, new Object[] {
				String.valueOf(topic.getTitle()),
				String.valueOf(topic.getAnswer1()), String.valueOf(topic.getAnswer2()),
				String.valueOf(topic.getAnswer3()), String.valueOf(topic.getAnswer4()),
				String.valueOf(topic.getRightCode()), String.valueOf(topicId) });
	}
	
	public static boolean hasTopic(Context context,String topicId){
		Cursor cursor = DatabaseHelper.getDatabase(context)
		.rawQuery("select * from topic where id=?;", new String[]{topicId});
		int count = cursor.getCount();
		cursor.close();
		// Returns true only for exactly one matching row; no row, or a duplicated id with two
		// rows, returns false.
		if(count==1){
			return true;
		}
		else{
			return false;
		}
	}
}
