/*
 * Shows the user's experience cards in a pull-to-refresh list that is loaded page by page from a
 * server. It also lets the user claim a card, or use one after scanning a code with the camera.
 * call fetches a page and, on success, stores the page number and the server's next flag, then
 * appends to or replaces experienceBeans, the list the adapter displays. Each item action goes
 * through a confirm dialog. Claiming calls draw, which marks the card status "1". Using stores the
 * row in positionScan, opens the scanner, confirms the scanned text in onActivityResult, then
 * calls employ, which marks the status "2". Every request body carries the same timestamp,
 * version, sign, token and userId fields.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.xys.libzxing.zxing.activity.CaptureActivity;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.adapter.ExperienceOrderAdapter;
import com.talririx.bjch.hz.ylxm.bean.ExperienceBean;
import com.talririx.bjch.hz.ylxm.dialog.GetDialog;
import com.talririx.bjch.hz.ylxm.http.HttpException;
import com.talririx.bjch.hz.ylxm.http.IResponseListener;
import com.talririx.bjch.hz.ylxm.http.Md5Encrypt;
import com.talririx.bjch.hz.ylxm.http.NetManger;
import com.talririx.bjch.hz.ylxm.http.OKHttpRequest;
import com.talririx.bjch.hz.ylxm.http.ParamUtil;
import com.talririx.bjch.hz.ylxm.utils.SysToast;
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;
import com.talririx.bjch.hz.ylxm.widget.ItemDelClickLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import library.PullToRefreshBase;
import library.PullToRefreshListView;

public class ExperienceAct extends BaseAct
{

    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;

    /**
     * Last page that loaded successfully; only call's success path changes it, so a failed request
     * leaves it unchanged and the next pull asks for the same page again.
     */
    private int pageNum = 1;
    /**
     * Whether the server reported more pages; it starts false, so pulling up before the first page
     * arrives requests nothing.
     */
    private Boolean next = false;
    private ExperienceOrderAdapter adapter;
    /**
     * Shared with the adapter; every change to it is followed by notifyDataSetChanged so the list
     * redraws.
     */
    private List<ExperienceBean> experienceBeans = new ArrayList<>();
    /**
     * One field holds whichever confirm dialog is open; each click handler dismisses what the
     * field holds at click time.
     */
    private Dialog dialog;
    private Intent intent;
    /**
     * Row chosen for use; kept in a field because the scan result comes back in a separate
     * callback, onActivityResult.
     */
    private int positionScan;

    @Override
    protected void initData()
    {

    }

    @Override
    protected View getContentView()
    {
        return inflate(R.layout.act_experience);
    }

    @Override
    protected void setListener()
    {
        // The adapter wraps the same list object that call later clears and fills, so the list
        // must never be replaced, only mutated.
        adapter = new ExperienceOrderAdapter(this, experienceBeans);
        mPullToRefreshListView.setAdapter(adapter);
        // 滚动模式
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
        {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                // Resetting to 1 makes call clear the list on success, so a refresh replaces the
                // content instead of appending to it.
                pageNum = 1;
                call(pageNum);
                // The refresh indicator closes after a fixed 500 ms, whether or not the request
                // has finished.
                mPullToRefreshListView.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        mPullToRefreshListView.onRefreshComplete();
                    }
                }, 500);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                // Example: page 2 loaded with next true, so a pull-up requests page 3, and pageNum
                // becomes 3 only when that response succeeds; with next false the pull-up just
                // closes the indicator.
                if (next) {
                    call(pageNum + 1);
                }
                mPullToRefreshListView.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        mPullToRefreshListView.onRefreshComplete();
                    }
                }, 500);
            }
        });

        adapter.setOnItemClickListener(new ItemClickLinearLayout.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, final int position)
            {
                dialog = new GetDialog().getHintDialog(ExperienceAct.this, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The position is captured when the dialog is built, so the confirm claims
                        // the row that was tapped.
                        draw(position);
                        dialog.dismiss();
                    }
                }, "是否领取", true, 3);
                dialog.show();
            }
        });

        adapter.setOnItemDelClickListener(new ItemDelClickLinearLayout.OnItemDelClickListener()
        {
            @Override
            public void onItemClick(View view, final int position)
            {
                dialog = new GetDialog().getHintDialog(ExperienceAct.this, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Stored before scanning because the chosen row is needed again only after
                        // the scanner activity returns.
                        positionScan = position;
                        scan();
                        dialog.dismiss();
                    }
                }, "是否使用", true, 3);
                dialog.show();
            }
        });
    }

    private void scan()
    {
        // With camera permission already granted the scanner opens at once; otherwise the library
        // asks first and opens it on grant, and a denial does nothing.
        if (PermissionsUtil.hasPermission(this, Manifest.permission.CAMERA)) {

            Intent openCameraIntent = new Intent(ExperienceAct.this, CaptureActivity.class);
            // onActivityResult checks only the result code, not request code 0, so any other
            // activity result with an OK code would also reach the use dialog.
            startActivityForResult(openCameraIntent, 0);

        } else {
            //没有授权，编写申请权限代码
            PermissionsUtil.requestPermission(this, new PermissionListener()
            {
                @Override
                public void permissionGranted(@NonNull String[] permissions)
                {
                    Intent openCameraIntent = new Intent(ExperienceAct.this, CaptureActivity.class);
                    startActivityForResult(openCameraIntent, 0);

                }

                @Override
                public void permissionDenied(@NonNull String[] permissions)
                {
                }
            }, Manifest.permission.CAMERA);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK; a cancelled scan returns a different code and is ignored.
        if (resultCode == -1) {
            Bundle bundle = data.getExtras();
            // The scanner returns its decoded text under the "result" extra.
            final String scanResult = bundle.getString("result");
            /**显示扫描到的内容 */
            dialog = new GetDialog().getHintDialog(ExperienceAct.this, new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    employ(positionScan, scanResult);
                    dialog.dismiss();
                }
            }, "是否使用", true, 3);
            dialog.show();
        }
    }

    private void employ(final int position, String scanResult)
    {
        // One timestamp feeds stime, sign and param, so the three stay consistent within a
        // request.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");  //操作系统类型
        mBody.put("version", "1.0.7");  //app版本号
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));   //签名,md5(stime + version)
        mBody.put("stime", ts);   //时间戳
        mBody.put("token", id(ExperienceAct.this));
        mBody.put("userId", readStringPreference("userId"));
        // Id is read from the list at send time using the position stored before the scan.
        mBody.put("Id", experienceBeans.get(position).getId());
        // The scanned text is sent as hsId alongside the card Id.
        mBody.put("hsId", scanResult);
        mBody.put("param", ParamUtil.getParam(ts));

        // The bean is captured before sending, so the response updates that same object even if a
        // refresh changes the list meanwhile.
        final ExperienceBean bean = experienceBeans.get(position);
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/yc/shiyongCard.do", mBody, new IResponseListener()
        {
            @Override
            public void onResponse(String response)
            {
                JSONObject jsonObject = JSON.parseObject(response);
                // The server's bizSucc flag decides success; when it is false the server's errMsg
                // is shown instead.
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    SysToast.showShort("使用成功");
                    // Status is changed locally to "2" and the row redrawn, with no reload from
                    // the server.
                    bean.setStatus("2");
                    adapter.notifyDataSetChanged();
                } else {
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException httpException)
            {
                // Network failures are only toasted; the card keeps its old status.
                SysToast.showShort(httpException.errMsg);
            }
        });
    }

    /**
     * Same request shape as employ without hsId; on success it sets the claimed card's status to
     * "1".
     */
    private void draw(final int position)
    {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");  //操作系统类型
        mBody.put("version", "1.0.7");  //app版本号
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));   //签名,md5(stime + version)
        mBody.put("stime", ts);   //时间戳
        mBody.put("token", id(ExperienceAct.this));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("Id", experienceBeans.get(position).getId());
        mBody.put("param", ParamUtil.getParam(ts));

        final ExperienceBean bean = experienceBeans.get(position);
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/yc/lingquCard.do", mBody, new IResponseListener()
        {
            @Override
            public void onResponse(String response)
            {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    SysToast.showShort("领取成功");
                    // Status "1" is set locally after a successful claim, then the list is
                    // redrawn.
                    bean.setStatus("1");
                    adapter.notifyDataSetChanged();
                } else {
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException httpException)
            {
                SysToast.showShort(httpException.errMsg);
            }
        });
    }

    @Override
    protected void onContentAdded()
    {
        needHeader(true);
        immerBar(true);
        setTitle(R.string.user_experience_card_);
        // First load; pageNum is still 1 here, so the list is filled from empty.
        call(pageNum);
    }


    /**
     * The parameter shadows the field; the field changes only in the success branch, through the
     * qualified name.
     */
    private void call(final int pageNum)
    {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");  //操作系统类型
        mBody.put("version", "1.0.7");  //app版本号
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));   //签名,md5(stime + version)
        mBody.put("stime", ts);   //时间戳
        mBody.put("token", id(ExperienceAct.this));
        mBody.put("userId", readStringPreference("userId"));
        // The page number is sent as a decimal string.
        mBody.put("pageNo", "" + pageNum);
        mBody.put("param", ParamUtil.getParam(ts));

        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/yc/selectVipcardLst.do", mBody, new IResponseListener()
        {
            @Override
            public void onResponse(String response)
            {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");

                if (bizSucc) {
                    // Qualified so the field, not the parameter, records the page that actually
                    // loaded.
                    ExperienceAct.this.pageNum = pageNum;
                    next = jsonObject.getBoolean("next");
                    // Page 1 replaces the content; other pages append. Example: 10 items shown, a
                    // pull-down returns 8, so 8 remain; a later page 2 with 5 gives 13.
                    if (pageNum == 1) {
                        experienceBeans.clear();
                    }

                    JSONArray vipLst = jsonObject.getJSONArray("vipLst");
                    // A missing vipLst adds nothing, but the adapter is still notified.
                    if (vipLst != null) {
                        List<ExperienceBean> allOrderBeanList = JSON.parseArray(vipLst.toJSONString(), ExperienceBean.class);
                        experienceBeans.addAll(allOrderBeanList);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException httpException)
            {
                SysToast.showShort(httpException.errMsg);
            }
        });

    }
}
