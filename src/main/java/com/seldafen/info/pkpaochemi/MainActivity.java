/*
 * Hosts four tab fragments in one container, driven by four bottom buttons. initData either
 * creates the fragments or, after recreation, finds them by tag. It then adds any that are not yet
 * attached and commits one transaction that shows the home tab and hides the rest. Button taps map
 * to an index from 0 to 3, and switchTab hides the current fragment, shows the chosen one and
 * moves the selected state between buttons. The fragments and mTabs arrays share the same index
 * order.
 */
package com.seldafen.info.pkpaochemi;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import com.seldafen.info.pkpaochemi.fragment.FragmentThree;
import com.seldafen.info.pkpaochemi.fragment.FragmentTwo;
import com.seldafen.info.pkpaochemi.fragment.HomeFragment;
import com.seldafen.info.pkpaochemi.fragment.PicFragment;

public class MainActivity extends BaseActivity {

    private Context mContext;
    private FragmentTransaction tran;
    private HomeFragment homeFragment;
    private FragmentTwo fragment2;
    private FragmentThree fragment3;
    private PicFragment picFragment;
    /**
     * Stored before super.onCreate. initData treats null as a fresh start and otherwise restores
     * the fragments by tag.
     */
    private Bundle savedInstanceState;
    private Fragment[] fragments;
    /**
     * Starts at 0, matching the home fragment shown and mTabs[0] selected in initData.
     */
    private int currentTabIndex;
    public int index;
    private Button[] mTabs;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }


    @Override
    public void setRootView() {
        setContentView(R.layout.activity_main);
        mContext = MainActivity.this;
    }

    @Override
    public void initData() {
        homeFragment = new HomeFragment();
        fragment2 = new FragmentTwo();
        fragment3 = new FragmentThree();
        picFragment = new PicFragment();
        if (savedInstanceState == null) {
            homeFragment = new HomeFragment();
            fragment2 = new FragmentTwo();
            picFragment = new PicFragment();
        } else {
            // After recreation the manager already holds fragments under these tags. Reusing them
            // avoids stacking duplicates in the container.
            FragmentManager fm = getSupportFragmentManager();
            homeFragment = (HomeFragment) fm.findFragmentByTag("homeFragment");
            fragment2 = (FragmentTwo) fm.findFragmentByTag("fragment2");
            fragment3 = (FragmentThree) fm.findFragmentByTag("fragment3");
            picFragment = (PicFragment) fm.findFragmentByTag("picFragment");
        }
        mTabs = new Button[4];
        mTabs[0] = (Button) findViewById(R.id.nav1Btn);
        mTabs[1] = (Button) findViewById(R.id.nav2Btn);
        mTabs[2] = (Button) findViewById(R.id.nav3Btn);
        mTabs[3] = (Button) findViewById(R.id.nav4Btn);


        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setOnClickListener(this);
        }
        //设置第一个tab默认被选中
        mTabs[0].setSelected(true);

        // The order here must match mTabs, because switchTab indexes both arrays with the same
        // number.
        fragments = new Fragment[]{homeFragment, fragment2, fragment3, picFragment};
        tran = getSupportFragmentManager().beginTransaction();
        // The isAdded checks skip restored fragments, so each tag is added at most once.
        if (!homeFragment.isAdded()) {
            tran.add(R.id.fragment_container, homeFragment, "homeFragment");
        }
        if (!fragment2.isAdded()) {
            tran.add(R.id.fragment_container, fragment2, "fragment2");
        }
        if (!fragment3.isAdded()) {
            tran.add(R.id.fragment_container, fragment3, "fragment3");
        }
        if (!picFragment.isAdded()){
            tran.add(R.id.fragment_container,picFragment,"picFragment");
        }
        tran.hide(picFragment);
        tran.hide(fragment2);
        tran.hide(fragment3);
        tran.show(homeFragment);

        tran.commit();
    }


    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        // A tap on any other view leaves index at the last tab chosen, so switchTab simply
        // reselects the current tab.
        switch (v.getId()) {
            case R.id.nav1Btn: {
                index = 0;
            }
            break;
            case R.id.nav2Btn: {
                index = 1;
            }
            break;

            case R.id.nav3Btn: {
                index = 2;
            }
            break;
            case R.id.nav4Btn: {
                index = 3;
            }
            break;
            default:
                break;
        }
        switchTab(index);

    }


    private void switchTab(int newTabIndex) {
        // Re-tapping the current tab skips the transaction. commitAllowingStateLoss lets the
        // switch commit after state is saved, but such a change can be lost on restore.
        if (currentTabIndex != newTabIndex) {
            FragmentTransaction trx = getSupportFragmentManager()
                    .beginTransaction();
            // Example: moving from tab 0 to tab 2 hides homeFragment, shows fragment3, deselects
            // button 0, selects button 2 and sets currentTabIndex to 2.
            trx.hide(fragments[currentTabIndex]);
            if (!fragments[newTabIndex].isAdded()) {
                trx.add(R.id.fragment_container, fragments[newTabIndex]);
            }
            trx.show(fragments[newTabIndex]).commitAllowingStateLoss();
        }
        mTabs[currentTabIndex].setSelected(false);
        //把当前tab设为选中状态
        mTabs[newTabIndex].setSelected(true);
        currentTabIndex = newTabIndex;
    }
}
