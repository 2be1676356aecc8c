/*
 * Runs at startup behind a progress dialog. It fetches topics for the stored version and saves
 * them, then syncs pending debt and score. It then fetches the user profile into MainActivity's
 * static fields and refreshes the main screen on the UI thread. Any exception, including a failed
 * number parse, finishes the main activity.
 */
package com.velteto.wisdomgame;

import android.util.Base64;

import com.velteto.util.CommonUtils;
import com.velteto.util.FileStorage;
import com.velteto.util.HttpUtil;
import com.velteto.util.Md5Helper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

final class TopicLoader implements Runnable {

	final MainActivity activity;
	TopicLoader(MainActivity topicsSyncthread) {
		activity = topicsSyncthread;
	}
	@Override
	public void run() {
		try {
	    	String userid = activity.userToken;
	    	//base64编码
			userid = Base64.encodeToString(userid.getBytes(), Base64.DEFAULT);
			
			// An empty version file is reset to currentVersion, which starts as "1"; otherwise the
			// stored value replaces currentVersion and is sent and signed.
			String version = FileStorage.readStringFromFile(activity, "topic_version");
			
			version = version.trim();
			
			if(version==null || version.equals("")){
				FileStorage.saveStringToFile(activity, "topic_version", activity.currentVersion);
			}else{
				activity.currentVersion = version;
			}
			
			List signSourceList = new ArrayList();
			signSourceList.add(userid);
			signSourceList.add(activity.currentVersion);
			String md5source = CommonUtils.joinSortedStrings(signSourceList);
			String sign  =Md5Helper.md5(md5source);
	    	
	    	String urlstring = "http://quizserver.example/mobile/quiz/get_topics.php";
	    	String postcontent = "userid="+URLEncoder.encode(userid.trim(), "UTF-8")+"&version="+activity.currentVersion+"&sign="+sign;
	    	
	    	String response = HttpUtil.post(urlstring, postcontent);
	    	
	    	// A blank response skips parsing and leaves the topic list and saved version
	    	// untouched; otherwise saveTopics stores the parsed entries and the new version.
	    	if(response.trim()!=null && !response.trim().equals("")){
		    	TopicParser parser = new TopicParser(response);
		    	activity.topicList = parser.getEntries();
		    	activity.topicVersion = parser.version;
		    	
		    	activity.saveTopics();
		    	
	    	}
	    	
	    	
	        
	        //服务器提交得分
			new ScoreSubmitter().syncAll(activity.userToken, activity);
			
	        // The current time in milliseconds is part of the signed payload for the profile
	        // request.
	        String sysTime = System.currentTimeMillis() +"";
	    	
	    	List sigList = new ArrayList();
	    	sigList.add(userid);
	    	sigList.add(sysTime);
	    	String md5S = CommonUtils.joinSortedStrings(sigList);
	    	String signStr = Md5Helper.md5(md5S);
	    	
	    	String urlString = "http://quizserver.example/mobile/quiz/get_user_info.php";
	    	
	    	String content = "userid="+URLEncoder.encode(userid.trim(), "UTF-8")+"&time="+sysTime+"&sign="+signStr;
	    	
	    	String result = HttpUtil.post(urlString, content);
	    	
	    	UserInfoParser uP = new UserInfoParser();
	    	uP.parse(result);
	    	UserInfo ui = uP.getUserInfo();
	    	// Each numeric field is trimmed and parsed; a blank or non-numeric value throws, and
	    	// the catch block closes the main activity.
	    	MainActivity.debt = Double.parseDouble(ui.getVPoint().trim());
	    	MainActivity.localPoint = Integer.parseInt(ui.getScore().trim());
	    	
	    	MainActivity.playCount = Integer.parseInt(ui.getPlayCount().trim());
	    	MainActivity.coinCount = Integer.parseInt(ui.getCoinCount().trim());
	    	MainActivity.costPerPlay = Integer.parseInt(ui.getCostPerPlay().trim());
	    	
	    	MainActivity.userName = ui.getName().trim();
	    	MainActivity.nickname = ui.getNickname().trim();
	    	MainActivity.musicOn = ui.getMusicOn().trim();
	    	MainActivity.rankPoint = Integer.parseInt(ui.getRank().trim());
	    	MainActivity.timeLimit = Integer.parseInt(ui.getTimeLimit().trim());
	    	MainActivity.instructionText = ui.getInstruction();
	    	
	    	// Widgets may only be changed on the UI thread, so the screen refresh is posted back
	    	// there.
	    	activity.runOnUiThread(new UserInfoUpdater(this));
	    	
		} catch (Exception e) {
			activity.finish();
			e.printStackTrace();
		}

	}

}
