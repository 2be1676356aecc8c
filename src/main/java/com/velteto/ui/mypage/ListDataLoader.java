/*
 * Loads the point wall's items into VcenterActivity and copies each recognized item's trimmed
 * availability and code into the activity's taskAvailability and taskCodes arrays. The list comes
 * from PointWallLoader.wall.getPoints() and is kept in activity.itemList. The outcome goes to
 * messageHandler: 17 for a null list, an empty list or any exception while reading items, and 18
 * once every item has been examined.
 */
package com.velteto.ui.mypage;

class ListDataLoader implements Runnable
{
	final PointWallLoader owner;

	ListDataLoader(final PointWallLoader owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void run()
	{
		// itemList is shared with the activity and is replaced on every run, before the null
		// check.
		this.owner.activity.itemList  = this.owner.wall.getPoints();
		if (this.owner.activity.itemList == null)
			this.owner.activity.messageHandler.sendEmptyMessage(17);
		else
		{
			try
			{
				final int size = this.owner.activity.itemList.size();
				ConfigItem item = null;
				// Keys dd01 through dd09 go to slots 0 to 8, dd010 and dd011 go to 9 and 10, and
				// dd012 and dd013 go to 12 and 13. Any other key is skipped, and a repeated key
				// overwrites the earlier values in its slot.
				for(int i = 0; i < size; i++)
				{
					// The cast expects every element to be a ConfigItem. A different type, or a
					// null key, availability or code, throws and ends as message 17, and slots
					// already written stay written.
					item = (ConfigItem) this.owner.activity.itemList.get(i);
					if (item.getKey().trim().equals("dd01"))
					{
						this.owner.activity.taskAvailability[0] = item.getAvailability().trim();
						this.owner.activity.taskCodes[0] = item.getCode().trim();
					}
					else if (item.getKey().trim().equals("dd02"))
					{
						this.owner.activity.taskAvailability[1] = item.getAvailability().trim();
						this.owner.activity.taskCodes[1] = item.getCode().trim();
					}
					else if (item.getKey().trim().equals("dd03"))
					{
						this.owner.activity.taskAvailability[2] = item.getAvailability().trim();
						this.owner.activity.taskCodes[2] = item.getCode().trim();
					}
					else if (item.getKey().trim().equals("dd04"))
					{
						this.owner.activity.taskAvailability[3] = item.getAvailability().trim();
						this.owner.activity.taskCodes[3] = item.getCode().trim();
					}
					else if (item.getKey().trim().equals("dd05"))
					{
						this.owner.activity.taskAvailability[4] = item.getAvailability().trim();
						this.owner.activity.taskCodes[4] = item.getCode().trim();
					}
					else if (item.getKey().trim().equals("dd06"))
					{
						this.owner.activity.taskAvailability[5] = item.getAvailability().trim();
						this.owner.activity.taskCodes[5] = item.getCode().trim();
					}
					else if (item.getKey().trim().equals("dd07"))
					{
						this.owner.activity.taskAvailability[6] = item.getAvailability().trim();
						this.owner.activity.taskCodes[6] = item.getCode().trim();
					}
					else if (item.getKey().trim().equals("dd08"))
					{
						this.owner.activity.taskAvailability[7] = item.getAvailability().trim();
						this.owner.activity.taskCodes[7] = item.getCode().trim();
					}
					else if (item.getKey().trim().equals("dd09"))
					{
						this.owner.activity.taskAvailability[8] = item.getAvailability().trim();
						this.owner.activity.taskCodes[8] = item.getCode().trim();
					}
					else if (item.getKey().trim().equals("dd010"))
					{
						this.owner.activity.taskAvailability[9] = item.getAvailability().trim();
						this.owner.activity.taskCodes[9] = item.getCode().trim();
					}
					else if (item.getKey().trim().equals("dd011"))
					{
						this.owner.activity.taskAvailability[10] = item.getAvailability().trim();
						this.owner.activity.taskCodes[10] = item.getCode().trim();
					}
					else if (item.getKey().trim().equals("dd012"))
					{
						this.owner.activity.taskAvailability[12] = item.getAvailability().trim();
						this.owner.activity.taskCodes[12] = item.getCode().trim();
					}
					else if (item.getKey().trim().equals("dd013"))
					{
						this.owner.activity.taskAvailability[13] = item.getAvailability().trim();
						this.owner.activity.taskCodes[13] = item.getCode().trim();
					}
				}
				// An empty list leaves both arrays untouched and still reports 17.
				if (size == 0)
					this.owner.activity.messageHandler.sendEmptyMessage(17);
				else
					this.owner.activity.messageHandler.sendEmptyMessage(18);
			}
			catch(final Exception e)
			{
				this.owner.activity.messageHandler.sendEmptyMessage(17);
			}
		}
	}

}
