/*
 * Posts the survey body built by Research to the server and reports the result to resultHandler: 0
 * when the trimmed reply is exactly "1", and 1 otherwise.
 */
package com.velteto.ui.join;

import com.velteto.util.HttpUtil;

class SubmitResearchTask implements Runnable {
	private final String content;
	final Research research;
	
	SubmitResearchTask(Research research, final String content) {
		this.research = research;
		this.content = content;
	}
	
	public void run()
	{
		String result = "";		
		
		try {
			result = HttpUtil.post("http://members.example/mobile/app/insert_research_xml2.php", content);
		} catch (Exception e) {
			// A failed post also sends 1 and returns early, skipping the reply check.
			this.research.resultHandler.sendEmptyMessage(1);
			e.printStackTrace();
			return;
		}
		// Example: a reply of "1\n" trims to success, while "0" or any other text counts as
		// failure.
		if (result.trim().equals("1")){
			research.resultHandler.sendEmptyMessage(0);
		}else{
			research.resultHandler.sendEmptyMessage(1);
		}
	}
}
