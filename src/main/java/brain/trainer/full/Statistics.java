/*
 * Two listeners tie the pager and the radio group together. A checked button selects the page at
 * its index, and a selected page checks the button at that index.
 */
package brain.trainer.full;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Statistics screen: high scores, skill and effort, one page each. The radio buttons and the pager
 * follow each other; the radio group holds the buttons in page order.
 */
public class Statistics extends FragmentActivity {
	private ViewPager pager;
	private RadioGroup radioGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.statistics);

		pager = (ViewPager) findViewById(R.id.statistics_pager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				switch (position) {
				case 0:
					return new highscores();
				case 1:
					return new Skill();
				default:
					return new Effort();
				}
			}

			@Override
			public int getCount() {
				// Must match the three cases of getItem and the number of radio buttons, since a
				// page index is used directly as a child index.
				return 3;
			}
		});

		// The group is taken as the parent of the score button, so that button must sit directly
		// inside the RadioGroup.
		radioGroup = (RadioGroup) findViewById(R.id.statistics_radioScore).getParent();
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// indexOfChild gives -1 for a view not directly in the group, and such changes are
				// ignored. The current-item check stops the setChecked that follows a swipe from
				// setting the page again.
				int page = group.indexOfChild(group.findViewById(checkedId));
				if (page >= 0 && pager.getCurrentItem() != page) {
					pager.setCurrentItem(page, false);
				}
			}
		});

		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				((RadioButton) radioGroup.getChildAt(position)).setChecked(true);
			}
		});
	}
}
