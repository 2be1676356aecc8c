/*
 * Holds display settings in static fields that the whole process shares: launch stores text, scale
 * and decimalScores, starts LoadActivity and then records the scale through a new ScoreRecorder as
 * text, e.g. 2.0 becomes "2.0".
 */
package com.EVTALIA.score;

import android.content.Context;
import android.content.Intent;

public class ScoreConfig {

	public Context context;
	public ScoreRecorder loader;
	public static double scale;
	public static String text;
	public static boolean decimalScores; 
	public void launch(Context context,double scale,String text,boolean decimalScores)
	{
		Intent intent=new Intent(context,LoadActivity.class);
		// The statics are set before the activity starts; the adapters read decimalScores and the
		// JSON parsing multiplies scores by scale, so each launch changes both for later rows.
		ScoreConfig.text=text;
		ScoreConfig.scale=scale;
		ScoreConfig.decimalScores=decimalScores;
		this.context=context;
		context.startActivity(intent);
		loader=new ScoreRecorder(context);
		loader.record(scale+"");
				
	}
}
