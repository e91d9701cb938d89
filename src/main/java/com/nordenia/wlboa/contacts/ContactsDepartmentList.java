/*
 * Shows the same server contact list as ContactsAllList, but ordered and indexed by department.
 * Each row's dpy comes from PinyinUtils.getAlpha on its department name, the rows are sorted with
 * DPinyinComparator and shown through DepartmentAdapter, and the side bar jumps by dpy. The
 * request, row parsing and reload on search work as in the all-contacts list. Only the sort key,
 * the adapter and the request code differ, and this list reports no page statistics.
 */
package com.nordenia.wlboa.contacts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.nordenia.wlbcommon.util.PinyinUtils;
import com.nordenia.wlbmiddleware.common.ToastUtil;
import com.nordenia.wlbmiddleware.task.HttpAsyncTaskBase;
import com.nordenia.wlbmiddleware.util.HttpUtils;
import com.nordenia.wlboa.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 部门同事录.
 */
@SuppressLint("ValidFragment")
public class ContactsDepartmentList extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener, ConstactsSideBar.OnTouchingLetterChangedListener
{

    private static ContactsDepartmentList instance;
    View v;
    private String SearchStr = "";


    com.nordenia.wlbcommon.model.LoginUserInfo[] loginUserInfoArray;
    private List<com.nordenia.wlbcommon.model.LoginUserInfo> loginUserInfos = new ArrayList<com.nordenia.wlbcommon.model.LoginUserInfo>();
    private List<com.nordenia.wlbcommon.model.LoginUserInfo> loginUserInfosTemp = new ArrayList<com.nordenia.wlbcommon.model.LoginUserInfo>();

    private DepartmentAdapter adapter;
    private ListView contactsList;
    private TextView overlay;
    private ConstactsSideBar contactsView;

    private Context mContext;

    /**
     * Request code used when a row opens ContactsEdit; the all-contacts list uses 1001.
     */
    protected static final int TO_CONTACTSEDIT = 1002;

    private OverlayThread overlayThread = new OverlayThread();
    /**
     * Used only to post and cancel overlayThread's hiding of the letter overlay.
     */
    private Handler handler = new Handler()
    {
    };

    int currentPosition = -1;

    /**
     * Lazily made static instance; the pager in ContactsActivity makes its own with new, not
     * through this method.
     */
    public static ContactsDepartmentList getInstance()
    {
        if (instance == null)
        {
            instance = new ContactsDepartmentList();
        }
        return instance;
    }

    public ContactsDepartmentList()
    {
        SearchStr = "";
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        mContext = getActivity();
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Reuses the contacts_all layout of the all-contacts list, so both lists look up the same
        // view ids.
        v = inflater.inflate(R.layout.contacts_all, null);

        setupView();
        return v;
    }

    /**
     * Depends on v being set by onCreateView. It binds the list, side bar and overlay, hides the
     * overlay, then loads and sets the listeners.
     */
    protected void setupView()
    {
        contactsList = (ListView) v.findViewById(R.id.lvShow);
        contactsList.setTextFilterEnabled(true);
        contactsView = (ConstactsSideBar) v.findViewById(R.id.myView);
        overlay = (TextView) v.findViewById(R.id.tvLetter);
        overlay.setVisibility(View.INVISIBLE);
        // The load finishes later in getUser. The click listener reads the row from the list's
        // adapter only when a row is clicked.
        getLoginUserInfos();
        setupListView();
    }

    private void setupListView()
    {
        contactsView.setOnTouchingLetterChangedListener(this);
        contactsList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                com.nordenia.wlbcommon.model.LoginUserInfo fLoginUserInfo = (com.nordenia.wlbcommon.model.LoginUserInfo) parent.getItemAtPosition(position);
                Intent intent = new Intent(getActivity(), ContactsEdit.class);
                Bundle extras = new Bundle();
                // As in the all-contacts list, the clicked row's LoginUserInfo goes to
                // ContactsEdit under the key userinfo.
                extras.putSerializable("userinfo",fLoginUserInfo);
                intent.putExtras(extras);
                startActivityForResult(intent, TO_CONTACTSEDIT);
            }
        });
    }

    @Override
    public void onClick(View v)
    {
    }


    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();

    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3)
    {

    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0)
    {

    }

    @Override
    public void onTouchingLetterChanged(String s)
    {
        // A 0 from alphaIndexer means no department value starts with the letter, so the touch is
        // ignored; otherwise the 1-based result minus 1 is the row to select.
        if (alphaIndexer(s) > 0)
        {
            int position = alphaIndexer(s) - 1;
            contactsList.setSelection(position);
            overlay.setText(s);
            overlay.setVisibility(View.VISIBLE);
            // Cancelling the queued hide before reposting means the overlay vanishes 1.5 s after
            // the last letter touched, not the first.
            handler.removeCallbacks(overlayThread);
            handler.postDelayed(overlayThread, 1500);

        }
    }


    /**
     * 滑动字母控制位置
     *
     * @param s
     * @return
     */
    public int alphaIndexer(String s)
    {
        // Returns index + 1 of the first row whose getDpy starts with s. For example, if the
        // sorted dpy values begin A, A, B, the letter B gives 3 and row 2 is selected; no match
        // gives 0.
        int position = 0;
        for (int i = 0; i < loginUserInfos.size(); i++)
        {
            if (loginUserInfos.get(i).getDpy().startsWith(s))
            {
                position = i + 1;
                break;
            }
        }
        return position;
    }

    /**
     * Sends the same GetContactsList request as the all-contacts list, with the current SearchStr
     * in the json field. Each outcome ends in getUser, so the list is rebuilt whether rows came
     * back or not.
     */
    private void getLoginUserInfos()
    {

        // New lists for each request, and new rows for each response, so a repeated search does
        // not add to earlier rows.
        loginUserInfos = new ArrayList<com.nordenia.wlbcommon.model.LoginUserInfo>();
        loginUserInfosTemp = new ArrayList<com.nordenia.wlbcommon.model.LoginUserInfo>();

        HttpUtils.httpGetArray(mContext, new String[]{"FuncType"},
                new String[]{"GetContactsList"}, R.string.load_more,
                new HttpAsyncTaskBase.OnHttpSucessListener<JSONArray>()
                {
                    @Override
                    public void doHttpSucess(JSONArray result)
                    {
                        // An empty array empties the list and side bar and shows a toast.
                        contactsView.firstLetters.clear();
                        loginUserInfosTemp = new ArrayList<com.nordenia.wlbcommon.model.LoginUserInfo>();
                        if (result.length() > 0)
                        {
                            for (int i = 0; i < result.length(); i++)
                            {
                                try
                                {
                                    JSONObject jObj = result.getJSONObject(i);
                                    // dpy, from the department name, fills the last constructor
                                    // argument, which alphaIndexer reads back through getDpy; the
                                    // name-based value is still computed for the row.
                                    String dpy = PinyinUtils.getAlpha(jObj.getString("dfullname"));
                                    com.nordenia.wlbcommon.model.LoginUserInfo info = new com.nordenia.wlbcommon.model.LoginUserInfo(jObj.getString("rec"),jObj.getString("usercode"),jObj.getString("fullname"),jObj.getString("dfullname"),jObj.getString("comment"),jObj.getString("dtypeid"),jObj.getString("tel"),jObj.getString("email"),jObj.getString("picname"),jObj.getString("picpath"),PinyinUtils.getAlpha(jObj.getString("fullname")),dpy);
                                    if (dpy != ""){
                                        // The side bar gets the first character of the row's
                                        // department value, so its letters are department letters.
                                        contactsView.firstLetters.add(dpy.substring(0, 1));
                                    }
                                    loginUserInfosTemp.add(info);


                                } catch (JSONException e)
                                {
                                    // A row lacking any key read above makes getString throw; it
                                    // is logged and left out.
                                    e.printStackTrace();
                                }
                            }
                            getUser();
                        } else
                        {
                            getUser();
                            ToastUtil.showMessage(mContext, R.string.nodatafound);
                        }

                    }
                }, new HttpAsyncTaskBase.OnHttpProcessListener()
        {
            @Override
            public boolean doHttpProcess(List<NameValuePair> nameValuePairs)
            {
                nameValuePairs.add(new BasicNameValuePair("json", postParams()));
                return true;
            }
        }, new HttpAsyncTaskBase.OnHttpErroListener()
        {
            @Override
            public void doHttpError()
            {
                // The temp list still holds the empty list made when the request began, so a
                // failed request leaves an empty list on screen.
                getUser();
                ToastUtil.showMessage(mContext, R.string.connect_error);
            }
        }, false);
    }

    /**
     * Builds {"searchstr": SearchStr}; a key of Sales sends {"searchstr":"Sales"}.
     */
    protected String postParams()
    {

        JSONObject row = new JSONObject();

        try
        {
            row.put("searchstr", SearchStr);

        } catch (JSONException e)
        {
            e.printStackTrace();
        }

        return row.toString();
    }

    /**
     * 获取联系人对象，并进行联系人赋值和排列
     */
    private void getUser()
    {
        // Refreshes the side bar, then sorts a copy of the temp rows with DPinyinComparator
        // instead of the name comparator.
        contactsView.invalidate();
        loginUserInfoArray = new com.nordenia.wlbcommon.model.LoginUserInfo[loginUserInfosTemp.size()];
        loginUserInfoArray = loginUserInfosTemp.toArray(loginUserInfoArray);
        /// 排序
        Arrays.sort(loginUserInfoArray, new  DPinyinComparator());

        // This fixed-size view over the sorted array becomes both the list alphaIndexer scans and
        // the list the adapter shows, so their positions match.
        loginUserInfos = Arrays.asList(loginUserInfoArray);

        adapter = new DepartmentAdapter(getActivity(), loginUserInfos);
        contactsList.setAdapter(adapter);
    }

    /**
     * 获取字母的大写
     */
    private String getAlpha(String str)
    {
        if (str == null)
        {
            return "#";
        }

        if (str.trim().length() == 0)
        {
            return "#";
        }

        // Looks only at the first non-blank character. An ASCII letter is returned in upper case
        // and everything else as "#", e.g. "sales" gives "S".
        char c = str.trim().substring(0, 1).charAt(0);
        // 正则表达式，判断首字母是否是英文字母
        Pattern pattern = Pattern.compile("^[A-Za-z]+{1}");
        if (pattern.matcher(c + "").matches())
        {
            return (c + "").toUpperCase();
        } else
        {
            return "#";
        }

    }

    private class OverlayThread implements Runnable
    {

        @Override
        public void run()
        {
            overlay.setVisibility(View.GONE);
        }

    }


    /**
     * Entry point for the parent's search when the department tab is showing. It stores the key
     * and reloads, and the view must already be created.
     */
    public void updateView(String aSearchStr)
    {
        this.SearchStr = aSearchStr;
        getLoginUserInfos();
        setupListView();
    }


}
