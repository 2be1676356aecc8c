/*
 * Item-click handler that ScoreListController attaches to both lists; onItemClick has an empty
 * body, so tapping a row runs no code here.
 */
package com.EVTALIA.score;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	ItemClickListener(ScoreListController aList)
	{
		super();
		_aList=aList;
	}
	@Override
	public void onItemClick(AdapterView parent,View view,int position,long id)
	{
	}
	private ScoreListController _aList;

}
