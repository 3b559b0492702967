package zennenix_classes;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zennenix.sdk.activity.DummySectionFragment;
import com.zennenix.sdk.activity.ZennenixMainActivity;

/** Pages of the template screen: one page per received template. */
public class TemplatePagerAdapter extends FragmentStatePagerAdapter {

	private final ZennenixMainActivity activity;

	public TemplatePagerAdapter(ZennenixMainActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		return DummySectionFragment.newInstance(activity.templateContent.get(position), activity.accessToken);
	}

	@Override
	public int getCount() {
		return activity.templateContent == null ? 0 : activity.templateContent.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
