/*
 * Shows a swipeable guide of one image per entry in guideBgIds, then hands off to TabActivity.
 * MyAdapter creates an ArrayListFragment for each position and stores the position in its
 * arguments. Each fragment shows the matching image, reveals the start button only on the last
 * page, and gives its skip and start buttons listeners that hold the fragment. jumpToTab writes
 * the installed flag and current version code to CacheManager before opening TabActivity and
 * finishing the host. The activity also finishes itself whenever it pauses.
 */
package cn.alrivik.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import cn.alrivik.app.BaseActivity;
import cn.alrivik.app.R;
import cn.alrivik.app.cache.CacheManager;
import cn.alrivik.app.util.AccountInfo;

@SuppressLint("ValidFragment")
public class SplashActivity extends BaseActivity {
	
	/**
	 * Page count and images both come from this array; adding an entry adds a page and moves the
	 * start button to the new last page.
	 */
	private static int[] guideBgIds = new int[]{
		R.drawable.guide_bg_1,
		R.drawable.guide_bg_2,
		R.drawable.guide_bg_3,
		R.drawable.guide_bg_4
	};

	public static void start(Context context) {
		Intent intent = new Intent(context, SplashActivity.class);
		context.startActivity(intent);
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		
		MyAdapter mAdapter = new MyAdapter(getSupportFragmentManager());

        ViewPager viewPager = (ViewPager)findViewById(R.id.viewPager);
        viewPager.setAdapter(mAdapter);
    }
	
    @Override
    protected void onPause() {
    	// Finishing before super.onPause means any way of leaving the screen, including the start
    	// of TabActivity, removes it from the back stack.
    	finish();
    	super.onPause();
    }
	
	/**
	 * Static nested class, so the framework can recreate it and rebuild its state from the "num"
	 * argument alone.
	 */
	public static class ArrayListFragment extends Fragment {
		int pageIndex;

		static ArrayListFragment newInstance(int num) {
			ArrayListFragment f = new ArrayListFragment();

			Bundle args = new Bundle();
			args.putInt("num", num);
			f.setArguments(args);
			return f;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Without arguments the index defaults to 1, the second image.
			pageIndex = getArguments() != null ? getArguments().getInt("num") : 1;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.fragment_splash, container, false);
			
			ImageView iv = (ImageView)v.findViewById(R.id.img);
			// pageIndex must be a valid array index; the adapter only passes positions below
			// guideBgIds.length.
			iv.setImageResource(guideBgIds[pageIndex]);
			
			Button jumpBtn = (Button)v.findViewById(R.id.jump_btn);
			Button startBtn = (Button)v.findViewById(R.id.btn);
			// With four images only index 3 shows the start button; on other pages it keeps the
			// visibility from the layout.
			if(pageIndex == guideBgIds.length - 1) {
				startBtn.setVisibility(View.VISIBLE);
			}
			
			jumpBtn.setOnClickListener(new SplashJumpListener(this));
			
			startBtn.setOnClickListener(new SplashStartListener(this));

			return v;
		}
		
		/**
		 * The cache writes happen before the activity switch, so TabActivity starts with
		 * "isInstalled" and "lastVersionCode" already stored.
		 */
		final void jumpToTab() {
	    	CacheManager.getInstance().put("isInstalled", true);
			// 记录本次安装的版本号
			String version = AccountInfo.getVersionCode(getActivity());
			CacheManager.getInstance().put("lastVersionCode", version);

			Intent intent = new Intent(getActivity(), TabActivity.class);
			startActivity(intent);
			getActivity().finish();
		}
	}
	
	public class MyAdapter extends FragmentStatePagerAdapter {
		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return guideBgIds.length;
		}

		@Override
		public Fragment getItem(int position) {
			// A new fragment is made on each call; the state adapter drops pages that scroll away
			// and recreates them from their arguments.
			return ArrayListFragment.newInstance(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}
	}
}
