/*
 * Uploads the locally stored debt and score to the quiz server, each only when its stored value is
 * non-zero. Each request Base64-encodes the user token, signs the field values with an MD5 hash
 * and posts form data. The local file is reset to 0 when the first |-separated field of the reply
 * is 1. Any exception is printed and leaves the file unchanged.
 */
package com.velteto.wisdomgame;

import android.content.Context;
import android.util.Base64;

import com.velteto.util.CommonUtils;
import com.velteto.util.FileStorage;
import com.velteto.util.HttpUtil;
import com.velteto.util.Md5Helper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ScoreSubmitter {
	
	public void syncAll(String userToken,Context context){
		syncDebt(userToken,context);
		syncScore(userToken,context);
	}
	
	public void syncDebt(String userToken,Context context){
		
		// The absolute value is sent, so a stored debt of -2.5 posts point=2.5 with type 1.
		double debt = Math.abs(FileStorage.readDoubleFromFile(context, "debt"));
		
		if(debt==0){
			System.out.println("qzgame    V分已同步，不需要提交");
		}else{
		String userid = userToken;
		//base64编码
		try {
	    	// Base64.DEFAULT appends a line break, which trim removes before signing and encoding.
	    	userid = Base64.encodeToString(userid.getBytes(), Base64.DEFAULT);
	    	userid = userid.trim();
	    	
	    	List sourceList = new ArrayList();
	    	sourceList.add(userid);
	    	sourceList.add("1");
	    	sourceList.add(debt+"");
	    	
	    	// The signature covers the encoded id, the literal type 1 and the point value, so the
	    	// server must rebuild the same three values to check it.
	    	String md5Source = CommonUtils.joinSortedStrings(sourceList);
	   	
	    	String sign = Md5Helper.md5(md5Source);
	    	
	    	String urlstring = "http://quizserver.example/mobile/quiz/game_pay.php";
	    	String postContent = "userid="+URLEncoder.encode(userid.trim(), "UTF-8")+"&type=1"+"&sign="+sign+"&point="+debt;
	    	String response = HttpUtil.post(urlstring, postContent);
	    	String array[] = response.split("[|]");
	        if(array[0].equals("1")){
	        	FileStorage.saveStringToFile(context, "debt", 0+"");
	        }
	    	
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		}
	}
	
	public void syncScore(String userToken,Context context){
	
		double localPoint = FileStorage.readDoubleFromFile(context, "local_point");
		
		// A local score of exactly 0 counts as already synced and sends nothing.
		if(localPoint==0){
			System.out.println("qzgame   score已同步，不需要提交");
		}else{
		String userid = userToken;
		//base64编码
		try {
	    	userid = Base64.encodeToString(userid.getBytes(), Base64.DEFAULT);
	    	userid = userid.trim();
	    	
	    	List sigList = new ArrayList();
	    	sigList.add(userid);
	    	sigList.add(localPoint+"");
	    	String md5Source = CommonUtils.joinSortedStrings(sigList);
	    	
	    	String sign = Md5Helper.md5(md5Source);
	    	
	    	String urlString = "http://quizserver.example/mobile/quiz/submit_score.php";
	    	
	    	String postString = "userid="+URLEncoder.encode(userid, "UTF-8")+"&game_id=1"+"&point="+localPoint+"&sign="+sign;
	    	
	    	String response = HttpUtil.post(urlString, postString);
	    	String array[] = response.split("[|]");
	    	// Only a reply whose first field is 1 clears the local score; any other reply keeps it
	    	// for the next sync.
	    	if(array[0].trim().equals("1")){
	    		FileStorage.saveStringToFile(context, "local_point", 0+"");
	    	}
	    	
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		}
	}

}
