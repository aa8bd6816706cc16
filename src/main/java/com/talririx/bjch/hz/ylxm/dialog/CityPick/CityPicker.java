/*
 * The picker keeps three region lists, the region chosen at each level and two flags saying
 * whether the city and county lists have answered. These are shared by the tap handlers, the
 * network callback and the adapters. A tap on a level clears every level below it, then requests
 * that level's children. The answer is applied only if its parent is still the chosen one, so a
 * late answer for an earlier tap cannot fill the lists. Confirm reads the chosen regions and the
 * flags to tell a missing choice from a level that has no entries.
 */
package com.talririx.bjch.hz.ylxm.dialog.CityPick;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.act.BaseAct;
import com.talririx.bjch.hz.ylxm.bean.BankLst;
import com.talririx.bjch.hz.ylxm.http.HttpException;
import com.talririx.bjch.hz.ylxm.http.IResponseListener;
import com.talririx.bjch.hz.ylxm.http.Md5Encrypt;
import com.talririx.bjch.hz.ylxm.http.NetManger;
import com.talririx.bjch.hz.ylxm.http.OKHttpRequest;
import com.talririx.bjch.hz.ylxm.http.ParamUtil;
import com.talririx.bjch.hz.ylxm.utils.SysToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 省市区选择: a dialog at the bottom of the screen with three lists side by side, province, city
 * and county. The regions come from selectShengShiqu.do, one level at a time (the provinces on the
 * first show(), the cities of a province when it is tapped, the counties of a city when it is
 * tapped). Confirm reports the chosen names
 * and ids; a level whose list came back empty is reported as "" and 0.
 */
public class CityPicker {

    /**
     * Ids arrive as ints parsed from the server's string ids, so a missing or non-numeric id
     * reaches the listener as 0, the same as an empty level.
     */
    public interface OnCitySelectListener {
        void onCitySelect(String province, int pid, String city, int cityid, String county, int cid);
    }

    private static final String URL_REGIONS = "http://203.0.113.10/fyapp/selectShengShiqu.do";
    private static final String TYPE_PROVINCE = "1";
    private static final String TYPE_CITY = "2";
    private static final String TYPE_COUNTY = "3";

    private final Context mContext;
    private final Dialog mDialog;
    private final List<BankLst> mProvinces = new ArrayList<>();
    private final List<BankLst> mCities = new ArrayList<>();
    private final List<BankLst> mCounties = new ArrayList<>();
    private final BaseAdapter mProvinceAdapter;
    private final BaseAdapter mCityAdapter;
    private final BaseAdapter mCountyAdapter;
    /**
     * The current choice per level, held as the very objects in the lists so the adapters can mark
     * them by identity; null means nothing is chosen at that level.
     */
    private BankLst mProvince;
    private BankLst mCity;
    private BankLst mCounty;
    /**
     * These are set only when an answer for that level has been applied, and cleared when a higher
     * level is tapped. Together with an empty list, they tell confirm that the level has no
     * entries rather than not having loaded yet.
     */
    private boolean mCitiesLoaded;
    private boolean mCountiesLoaded;
    private OnCitySelectListener mOnCitySelectListener;

    /**
     * @param context the screen the dialog is shown on
     * @param anchor  the view that opens the picker; the dialog itself docks at the bottom of the
     *                screen, so it is not needed for placing it
     */
    public CityPicker(Context context, View anchor) {
        this.mContext = context;
        mDialog = new Dialog(context, R.style.DialogNoTitleStyleTranslucentBg);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_city_picker, null);
        mDialog.setContentView(contentView);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            mDialog.getWindow().setGravity(Gravity.BOTTOM);
        }

        ListView provinceList = contentView.findViewById(R.id.city_picker_province);
        ListView cityList = contentView.findViewById(R.id.city_picker_city);
        ListView countyList = contentView.findViewById(R.id.city_picker_county);
        mProvinceAdapter = regionAdapter(mProvinces, 1);
        mCityAdapter = regionAdapter(mCities, 2);
        mCountyAdapter = regionAdapter(mCounties, 3);
        provinceList.setAdapter(mProvinceAdapter);
        cityList.setAdapter(mCityAdapter);
        countyList.setAdapter(mCountyAdapter);

        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a province invalidates the city and county, so both lists and flags are
                // reset before the new cities are requested; a tap on the same province reloads
                // its cities too.
                mProvince = mProvinces.get(position);
                mCity = null;
                mCounty = null;
                mCities.clear();
                mCounties.clear();
                mCitiesLoaded = false;
                mCountiesLoaded = false;
                notifyLists();
                load(TYPE_CITY, mProvince.getId());
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the county level is reset here; the province and its city list stay as they
                // are.
                mCity = mCities.get(position);
                mCounty = null;
                mCounties.clear();
                mCountiesLoaded = false;
                notifyLists();
                load(TYPE_COUNTY, mCity.getId());
            }
        });
        countyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mCounty = mCounties.get(position);
                notifyLists();
            }
        });

        contentView.findViewById(R.id.city_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.city_picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    public CityPicker setOnCitySelectListener(OnCitySelectListener listener) {
        this.mOnCitySelectListener = listener;
        return this;
    }

    /**
     * Opens the dialog with the last choice still marked; the provinces are fetched the first
     * time.
     */
    public void show() {
        // The list is refetched on each show while it is empty, so a failed or empty first answer
        // is retried. Once the list is filled, provinces are never requested again and the earlier
        // choices stay.
        if (mProvinces.isEmpty()) {
            load(TYPE_PROVINCE, null);
        }
        mDialog.show();
    }

    /**
     * The levels are checked top down, stopping at the first gap with a toast. Example: a province
     * is chosen and its cities answered with an empty list, so mCity is null but mCitiesLoaded is
     * true with no entries. The city check passes, the county check is skipped because mCity is
     * null, and the listener gets the province plus "", 0 twice. If the cities are still in
     * flight, mCitiesLoaded is false and the city toast shows instead.
     */
    private void confirm() {
        if (mProvince == null) {
            SysToast.showShort(R.string.agency_select_province);
            return;
        }
        if (mCity == null && !(mCitiesLoaded && mCities.isEmpty())) {
            SysToast.showShort(R.string.agency_select_city);
            return;
        }
        // The mCity test keeps a province without cities from being asked for a county; with a
        // city chosen, the county is needed unless its list answered empty.
        if (mCounty == null && !(mCountiesLoaded && mCounties.isEmpty()) && mCity != null) {
            SysToast.showShort(R.string.agency_select_area);
            return;
        }
        if (mOnCitySelectListener != null) {
            mOnCitySelectListener.onCitySelect(nameOf(mProvince), idOf(mProvince),
                    nameOf(mCity), idOf(mCity), nameOf(mCounty), idOf(mCounty));
        }
        mDialog.dismiss();
    }

    private static String nameOf(BankLst region) {
        return region == null || region.getCname() == null ? "" : region.getCname();
    }

    /**
     * Parses the trimmed id. Null, non-numeric text or a value outside the int range gives 0, so 0
     * cannot be told apart from no region.
     */
    private static int idOf(BankLst region) {
        if (region == null || region.getId() == null) {
            return 0;
        }
        try {
            return Integer.parseInt(region.getId().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Fills the list of type with the regions under parentId (null for the provinces).
     */
    private void load(final String type, final String parentId) {
        // The timestamp is sent as stime and also feeds the sign and param values, so all three in
        // one request come from the same instant.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", BaseAct.id(mContext));
        mBody.put("userId", mContext.getSharedPreferences(BaseAct.PREFERENCES, Context.MODE_PRIVATE).getString("userId", ""));
        mBody.put("param", ParamUtil.getParam(ts));
        mBody.put("type", type);
        if (parentId != null) {
            mBody.put("pid", parentId);
        }
        NetManger.getRequest(OKHttpRequest.class).doPost(URL_REGIONS, mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                if (jsonObject != null && Boolean.TRUE.equals(jsonObject.getBoolean("bizSucc"))) {
                    JSONArray regionLst = jsonObject.getJSONArray("shengCityAreaLst");
                    // A missing shengCityAreaLst is treated as an empty list, which still marks a
                    // city or county level as loaded.
                    List<BankLst> regions = regionLst == null
                            ? new ArrayList<BankLst>()
                            : JSON.parseArray(regionLst.toJSONString(), BankLst.class);
                    // Picks the parent the answer was asked for: the province for cities and the
                    // city for counties. For provinces, parentId is null and this value is unused.
                    BankLst parent = TYPE_CITY.equals(type) ? mProvince : mCity;
                    // Drops the answer when the parent chosen now is gone or differs from the one
                    // requested. Example: tap province A, then province B before A's cities
                    // arrive; mProvince is now B, so A's answer is ignored and only B's fills the
                    // city list.
                    if (parentId != null && (parent == null || !TextUtils.equals(parentId, parent.getId()))) {
                        return;
                    }
                    onRegions(type, regions);
                } else {
                    SysToast.showShort(jsonObject == null ? "" : jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException httpException) {
                // A network failure only shows a toast; the lists and flags stay as they were, so
                // a city or county level still counts as not loaded.
                SysToast.showShort(httpException.errMsg);
            }
        });
    }

    private void onRegions(String type, List<BankLst> regions) {
        if (TYPE_PROVINCE.equals(type)) {
            mProvinces.clear();
            mProvinces.addAll(regions);
        } else if (TYPE_CITY.equals(type)) {
            mCities.clear();
            mCities.addAll(regions);
            mCitiesLoaded = true;
        } else {
            mCounties.clear();
            mCounties.addAll(regions);
            mCountiesLoaded = true;
        }
        notifyLists();
    }

    /**
     * Refreshes every list even when only one changed, since a tap moves the highlight in one list
     * and clears the lists below it.
     */
    private void notifyLists() {
        mProvinceAdapter.notifyDataSetChanged();
        mCityAdapter.notifyDataSetChanged();
        mCountyAdapter.notifyDataSetChanged();
    }

    /**
     * One line per region; the chosen one of level (1 province, 2 city, 3 county) is coloured.
     */
    private BaseAdapter regionAdapter(final List<BankLst> regions, final int level) {
        return new BaseAdapter() {
            @Override
            public int getCount() {
                return regions.size();
            }

            @Override
            public Object getItem(int position) {
                return regions.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) convertView;
                if (textView == null) {
                    textView = new TextView(mContext);
                    // Twelve dp are converted to pixels and rounded, used as vertical padding with
                    // half of that on each side. At density 2.0, that is 24 px above and below and
                    // 12 px left and right.
                    int padding = Math.round(12 * mContext.getResources().getDisplayMetrics().density);
                    textView.setPadding(padding / 2, padding, padding / 2, padding);
                    textView.setGravity(Gravity.CENTER);
                    textView.setSingleLine(true);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
                BankLst region = regions.get(position);
                // Rows are compared by identity, so a row is marked only when it is the same
                // object stored as the choice, not an equal copy.
                BankLst chosen = level == 1 ? mProvince : level == 2 ? mCity : mCounty;
                textView.setText(region.getCname());
                textView.setTextColor(ContextCompat.getColor(mContext,
                        region == chosen ? R.color.gray_127FFE : R.color.gray_333333));
                return textView;
            }
        };
    }
}
