/*
 * Runs a directory screen where a horizontal category strip picks which list of phone contacts
 * fills the content area. createCategories builds thirteen Category entries with ids 0 to 12, and
 * onCreate hands them to NavigationFragment and registers this activity as its ItemSelectListener.
 * A tap comes back through onItemSelected to showCategory, which maps the id to a fragment and
 * swaps it into the container. The first category is shown at start-up, before any tap.
 */
package com.velteto.life;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;

import com.velteto.life.adapter.Category;
import com.velteto.life.fragment.BankFragment;
import com.velteto.life.fragment.CarRentalFragment;
import com.velteto.life.fragment.ConsumerServiceFragment;
import com.velteto.life.fragment.ElectronicsBrandFragment;
import com.velteto.life.fragment.EmergencyFragment;
import com.velteto.life.fragment.ExpressFragment;
import com.velteto.life.fragment.FastFoodFragment;
import com.velteto.life.fragment.InsuranceFragment;
import com.velteto.life.fragment.ItemSelectListener;
import com.velteto.life.fragment.NavigationFragment;
import com.velteto.life.fragment.OnlineShoppingFragment;
import com.velteto.life.fragment.TelecomServiceFragment;
import com.velteto.life.fragment.TravelFragment;
import com.velteto.life.fragment.TravelServiceFragment;
import com.velteto.life.fragment.WaterBrandFragment;

import java.util.ArrayList;
import java.util.List;

public class LifeActivity extends FragmentActivity implements ItemSelectListener{
	
	private NavigationFragment navigationFragment;
	/**
	 * Filled during construction, before onCreate runs; this works because createCategories reads
	 * no instance state.
	 */
	private List categories = createCategories();
	private void showCategory(Category category) {
		Fragment fragment = null;
		// Each id from createCategories needs a case here; for example, id 11 selects the
		// car-rental list. A new category needs both a list entry and a matching case.
		switch (category.getId()) {
			case 0:  
				fragment = FastFoodFragment.newInstance(category);
				break;
			case 1:  
				fragment = EmergencyFragment.newInstance(category);
				break;
			case 2:  
				fragment = ExpressFragment.newInstance(category);
				break;
			case 3:
				fragment = WaterBrandFragment.newInstance(category);
				break;
			case 4:
				fragment = ElectronicsBrandFragment.newInstance(category);
				break;
			case 5:
				fragment = BankFragment.newInstance(category);
				break;
			case 6:
				fragment = TelecomServiceFragment.newInstance(category);
				break;
			case 7:
				fragment = TravelServiceFragment.newInstance(category);
				break;
			case 8:
				fragment = ConsumerServiceFragment.newInstance(category);
				break;
			case 9:
				fragment = InsuranceFragment.newInstance(category);
				break;
			case 10:
				fragment =OnlineShoppingFragment.newInstance(category);
				break;
			case 11:
				fragment =CarRentalFragment.newInstance(category);
				break;
			case 12:
				fragment =TravelFragment.newInstance(category);
				break;
		}
		// replace removes whatever fragment sits in the container and adds the new one, so only
		// one category list is shown at a time.
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(2131362137, fragment);
		ft.commit();
	}

	/**
	 * Ids run from 0 to 12 in list order, so a Category's position and its id match.
	 * NavigationFragment looks categories up by position, while showCategory switches on id.
	 */
	private List createCategories() {
		List items = new ArrayList();
		items.add(new Category(0,"url","快餐"));
		items.add(new Category(1,"url","报警急救"));
		items.add(new Category(2,"url","快递"));
		items.add(new Category(3,"url","送水"));
		items.add(new Category(4,"url","售后服务"));
		items.add(new Category(5,"url","银行客服"));
		items.add(new Category(6,"url","通讯客服"));
		items.add(new Category(7,"url","铁路航空"));
		items.add(new Category(8,"url","投诉举报"));
		items.add(new Category(9,"url","保险客服"));
		items.add(new Category(10,"url","网上购物"));
		items.add(new Category(11,"url","租车电话"));
		items.add(new Category(12,"url","旅行预订"));
		return items;
	}

	@Override
	public void onItemSelected(Category category, int position) {
		showCategory(category);
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903092);
		// The fragment is declared in the layout just set, so this lookup has to follow
		// setContentView.
		navigationFragment = (NavigationFragment)getSupportFragmentManager().findFragmentById(2131362136);
		navigationFragment.setItems(this.categories);
		navigationFragment.setCategoryListener(this);
		// Fills the content area with category 0 so it is not empty before the first tap.
		showCategory((Category)this.categories.get(0));
		findViewById(2131362133).setOnClickListener(new FinishClickListener(this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	      boolean retValue;
	      switch (item.getItemId()) {
	        case android.R.id.home:
	          NavUtils.navigateUpFromSameTask(this);
	          retValue=true;
	          break;
	        default:
	          retValue=super.onOptionsItemSelected(item);
	      }
	      return retValue;
	    }

}
