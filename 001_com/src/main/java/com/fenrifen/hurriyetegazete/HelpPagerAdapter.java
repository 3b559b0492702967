/*
 * Supplies a fixed set of HelpPage fragments to a view pager: seven in help mode and nine
 * otherwise, each told its page index. All fragments are created up front in the constructor, and
 * getItem returns them from the list.
 */
package com.fenrifen.hurriyetegazete;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fenrifen.hurriyetegazete.fragment.HelpPage;

import java.util.ArrayList;
import java.util.List;

public class HelpPagerAdapter extends FragmentStatePagerAdapter {

	List<android.support.v4.app.Fragment> pages= new ArrayList<android.support.v4.app.Fragment>();
	private int count;

    public HelpPagerAdapter(FragmentManager fm,boolean isHelp) {  
        super(fm);
        
    	count = isHelp ? 7 : 9;
        for (int i = 0; i < this.count; i++) {
        	HelpPage helpPageFragment = new HelpPage(isHelp);
            helpPageFragment.setPageNo(i);
            pages.add( helpPageFragment );
        }
    }

    @Override
    public android.support.v4.app.Fragment getItem(int i) {
    	// i must be below count, because the list holds exactly count pages.
    	return pages.get(i);
    }

    @Override
    public int getCount() {  
        return this.count;  
    }
}
