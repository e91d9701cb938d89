/*
 * Hosts the contacts screen. On create, the activity puts a ContactsFragment in place, and it
 * reports resume and pause to StatService. The fragment holds a search box with search and clear
 * buttons over a two-tab pager. The pager's adapter creates the all-contacts and department lists
 * on demand and keeps them in the fragment's fields. The page listener records the visible tab in
 * currentPosition, and the search button sends the trimmed key to that tab's list through
 * updateView, which reloads it from the server.
 */
package com.nordenia.wlboa.contacts;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.baidu.mobstat.StatService;
import com.nordenia.wlbmiddleware.ActivitySupportParent;
import com.nordenia.wlbmiddleware.slidingpager.PagerSlidingTabStrip;
import com.nordenia.wlboa.R;

public class ContactsActivity extends ActivitySupportParent
{
    private static ContactsActivity mContactsInstance = null;

    /**
     * Builds the instance with new on the first call and returns that same object afterwards;
     * nothing else in the shown code assigns the field.
     */
    public static ContactsActivity getContactsInstance()
    {
        if (mContactsInstance == null)
        {
            mContactsInstance = new ContactsActivity();
        }
        return mContactsInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        createFragment(new ContactsFragment());
    }

    @Override
    public void onResume() {
        super.onResume();

        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        StatService.onPause(this);
    }

    /**
     * Owns the search bar and the tab pager; the two list fragments it searches are the ones the
     * pager adapter stored in its fields.
     */
    public static class ContactsFragment extends Fragment implements View.OnClickListener
    {
        private ContactsAllList contactsAllList;
        private ContactsDepartmentList contactsDepartmentList;
        /**
         * Index of the tab on screen: 0 for all contacts and 1 for departments. It starts at 0 to
         * match the pager's first page and changes only in onPageSelected.
         */
        private int currentPosition = 0;
        private Button contacts_button_delete;
        private Button contacts_button_search;
        private EditText contacts_edittext_key;
        PagerSlidingTabStrip pagerSliding;
        /**
         * Filled in onCreateView before setTabsValue runs, which needs it to turn dip and sp sizes
         * into pixels.
         */
        private DisplayMetrics dm;
        ViewPager viewpager;

        @Override
        public void onResume()
        {
            super.onResume();
            StatService.onPageStart(getActivity(), "ContactsFragment");
        }

        @Override
        public void onPause() {
            super.onPause();
            StatService.onPageEnd(getActivity(), "ContactsFragment");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
            View rootView = inflater.inflate(R.layout.activity_contacts, container, false);
            contacts_button_delete = (Button)rootView.findViewById(R.id.contacts_button_delete);
            contacts_button_search = (Button)rootView.findViewById(R.id.contacts_button_search);
            contacts_button_delete.setOnClickListener(this);
            contacts_button_search.setOnClickListener(this);
            contacts_edittext_key = (EditText)rootView.findViewById(R.id.contacts_edittext_key);
            contacts_edittext_key.setHint(R.string.wlboa_contactscondition);
            dm = getResources().getDisplayMetrics();
            pagerSliding = (PagerSlidingTabStrip)rootView.findViewById(R.id.tabs);
            viewpager = (ViewPager)rootView.findViewById(R.id.pager);
            // The adapter uses the activity's fragment manager rather than this fragment's child
            // manager, and its getItem writes into this fragment's list fields.
            ContactsPagerAdapter adapter = new ContactsPagerAdapter(getActivity().getSupportFragmentManager());
            viewpager.setAdapter(adapter);
            pagerSliding.setViewPager(viewpager);
            // The page listener is set on the tab strip after setViewPager has bound the strip to
            // the pager.
            pagerSliding.setOnPageChangeListener(new ContactsPagerListener());
            setTabsValue();

            return rootView;
        }

        /**
         * Styles the tab strip and must run after dm is set, since every size converts through it;
         * at density 2.0 the 1 dip underline becomes 2 px and the 4 dip indicator 8 px.
         */
        private void setTabsValue() {
            // 设置Tab的分割线的颜色
            pagerSliding.setDividerColor(Color.TRANSPARENT);
            // 设置Tab底部线的高度
            pagerSliding.setUnderlineHeight((int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 1, dm));
            // 设置Tab需要底部游标的高度
            pagerSliding.setIndicatorHeight((int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 4, dm));
            // 设置Tab标题文字的大小
            pagerSliding.setTextSize((int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, 16, dm));
            // 设置Tab Button的背景
            pagerSliding.setTabBackground(Color.TRANSPARENT);

        }

        /**
         * Search reloads only the list on the current tab with the trimmed key, e.g. "  Li "
         * becomes "Li"; the other tab keeps its last results. Clear only empties the box and loads
         * nothing.
         */
        @Override
        public void onClick(View v)
        {
            if(v.getId() == R.id.contacts_button_search)
            {
                if(currentPosition == 0)
                    contactsAllList.updateView(contacts_edittext_key.getText().toString().trim());
                if(currentPosition == 1)
                    contactsDepartmentList.updateView(contacts_edittext_key.getText().toString().trim());
            }
            if(v.getId() == R.id.contacts_button_delete)
            {
                contacts_edittext_key.setText("");
            }

        }

        /**
         * Supplies two pages titled from titles by position. It creates each list fragment once
         * and caches it in the enclosing fragment's field, so onClick reaches the same object the
         * pager shows.
         */
        public class ContactsPagerAdapter extends FragmentStatePagerAdapter
        {
            private final String[] titles = { "全部", "部门" };

            public ContactsPagerAdapter(FragmentManager fm)
            {
                super(fm);
            }

            @Override
            public CharSequence getPageTitle(int position)
            {
                return titles[position];
            }

            @Override
            public int getCount()
            {
                return titles.length;
            }

            @Override
            public Fragment getItem(int position)
            {
                // getCount is 2, so the pager asks only for positions 0 and 1; any other position
                // would get an empty Fragment.
                Fragment fragment = null;
                switch (position)
                {
                    case 0:
                        if(contactsAllList == null)
                            contactsAllList = new ContactsAllList();
                        fragment = contactsAllList;
                        break;

                    case 1:
                        if(contactsDepartmentList == null)
                            contactsDepartmentList = new ContactsDepartmentList();
                        fragment = contactsDepartmentList;
                        break;
                    default:
                        fragment = new Fragment();
                        break;
                }
                return fragment;
            }


        }

        class ContactsPagerListener implements ViewPager.OnPageChangeListener
        {

            @Override
            public void onPageScrollStateChanged(int arg0)
            {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2)
            {
            }

            @Override
            public void onPageSelected(int position)
            {
                // onClick reads this to choose which list to search.
                currentPosition = position;
            }

        }

    }


}
