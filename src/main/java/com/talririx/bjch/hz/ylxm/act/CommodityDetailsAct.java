/*
 * Shows one product's detail page and lets the user buy it or add it to the cart. On start it
 * reads the good id and point from the launching intent and sends two independent POST requests:
 * one fills the product fields, banner and image list, and the other fills the spec list
 * `lstBeans`. The quantity `mSum` and the selected-spec fields (`price`, `specs`, `specsNo`,
 * `goodId`, `shopName`) are shared state. The two bottom-sheet dialogs write this state, and the
 * payment and cart actions read it. When specs are loaded, both buying and adding to the cart go
 * through a spec-picking dialog; otherwise they act at once with empty specs.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.adapter.ModelAdapter;
import com.talririx.bjch.hz.ylxm.adapter.ShopImageAdapter;
import com.talririx.bjch.hz.ylxm.banner.ShopBanner;
import com.talririx.bjch.hz.ylxm.banner.ZoomOutPageTransformer;
import com.talririx.bjch.hz.ylxm.bean.MallInfoBean;
import com.talririx.bjch.hz.ylxm.bean.SpecLstBean;
import com.talririx.bjch.hz.ylxm.dialog.CommodityDialog;
import com.talririx.bjch.hz.ylxm.http.HttpException;
import com.talririx.bjch.hz.ylxm.http.IResponseListener;
import com.talririx.bjch.hz.ylxm.http.Md5Encrypt;
import com.talririx.bjch.hz.ylxm.http.NetManger;
import com.talririx.bjch.hz.ylxm.http.OKHttpRequest;
import com.talririx.bjch.hz.ylxm.http.ParamUtil;
import com.talririx.bjch.hz.ylxm.utils.ActivityUtils;
import com.talririx.bjch.hz.ylxm.utils.NoDoubleClickUtils;
import com.talririx.bjch.hz.ylxm.utils.SysToast;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommodityDetailsAct extends BaseAct {

    @BindView(R.id.indicator_ly3)
    LinearLayout mIndicator;
    @BindView(R.id.shopBanner)
    ShopBanner mShopBanner;
    @BindView(R.id.mallPrice)
    TextView mMallPrice;
    @BindView(R.id.mallName)
    TextView mMallName;
    @BindView(R.id.des)
    TextView mDes;
    @BindView(R.id.number)
    TextView mNumber;
    @BindView(R.id.fee)
    TextView mFee;
    @BindView(R.id.rl_parameter)
    RelativeLayout mRlParameter;
    @BindView(R.id.recycle_url)
    RecyclerView mRecycleUrl;
    @BindView(R.id.commodityNumber)
    TextView mCommodityNumber;
    @BindView(R.id.tv_model)
    TextView mModel;


    /**
     * Product details parsed from the detail response. It stays null until that response arrives
     * with a `goodInfo` object, so several click branches check it before use.
     */
    private MallInfoBean bean;
    /**
     * Starts as the intent's good id. Choosing a spec replaces it with that spec's good id, and
     * closing a dialog restores the product's own id. `addShop` sends whatever value it holds at
     * that moment.
     */
    private String goodId = "";
    /**
     * Passed through unchanged to the payment screen.
     */
    private String mPoint = "";
    private String qrCodeUrl = "";
    private String picUrl = "";
    /**
     * Quantity, starting at 1. Every minus handler keeps it at 1 or more. Choosing a spec or
     * closing a dialog resets it to 1.
     */
    private int mSum = 1;
    private Intent intent;
    /**
     * Filled only by `goodSpecs`. Each `ModelAdapter` is given this same list object, and its
     * `isSelected` flags are rewritten in place to mark the chosen spec.
     */
    private List<SpecLstBean> lstBeans = new ArrayList<>();
    /**
     * Holds the most recently opened bottom sheet; each close and confirm listener dismisses
     * whatever this field holds.
     */
    private Dialog dialog;
    /**
     * Unit price, set from the product detail or from the chosen spec. Totals are `mSum * price`;
     * for example, 12.5 at quantity 3 gives 37.5.
     */
    private double price = 0;
    /**
     * An empty value means no spec is chosen, and both dialog confirm buttons branch on it.
     */
    private String specs = "";
    private String specsNo = "";
    private String shopName = "";

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

        // Either extra may be absent, in which case the field becomes null.
        goodId = getIntent().getStringExtra("goodId");
        mPoint = getIntent().getStringExtra("point");

        // The detail request is sent only when a good id is present.
        if (!TextUtil.isNull(goodId)) {
            call(goodId);
        }
        // Sent regardless of the check above and not ordered against `call`. Whether the spec
        // dialogs appear depends on this response having filled `lstBeans` before the user taps.
        goodSpecs();
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_commodity_details);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
        setTitle(R.string.commodity_details);
    }

    /**
     * A single handler, bound by ButterKnife, serves all seven clickable views of the page.
     */
    @OnClick({R.id.add, R.id.submit, R.id.minus, R.id.commodityShop, R.id.commodityCard, R.id.commodityService, R.id.model})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.minus:
                // Quantity floor is 1: at 1 a toast is shown and the count is left unchanged.
                if (mSum < 2) {
                    SysToast.showShort("至少选择一件商品");
                } else {
                    mSum--;
                    mCommodityNumber.setText("" + mSum);
                }
                break;
            case R.id.add:
                // On the page itself, plus and minus only change the counter text; the price text
                // is recomputed only by the dialog handlers.
                mSum++;
                mCommodityNumber.setText("" + mSum);
                break;
            case R.id.commodityShop:
                // Needs the product loaded; the double-click guard keeps a fast second tap from
                // pushing the shop screen twice.
                if (bean != null && !NoDoubleClickUtils.isDoubleClick()) {
                    //购物商铺
                    Intent intent = new Intent();
                    intent.putExtra("shopId", bean.getShopId());
                    intent.putExtra("headUrl", bean.getShopHeadUrl());
                    intent.putExtra("shopName", bean.getShopName());
                    ActivityUtils.push(CommodityDetailsAct.this, DisplayDetailedAct.class, intent);
                }
                break;
            case R.id.commodityCard:
                // With specs loaded, the user picks one in the cart dialog; otherwise type "1"
                // posts an empty spec immediately.
                if (!TextUtil.isEmpty(lstBeans)) {
                    addCard();
                } else {
                    //加入购物车
                    addShop("1");
                }
                break;
            case R.id.commodityService:
                //联系客服
                if (bean == null) {
                    break;
                }
                // With no shop phone a toast is shown; otherwise a dialog is opened with that
                // number.
                if (TextUtil.isNull(bean.getShopCell())) {
                    SysToast.showShort(R.string.shop_cell);
                } else {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        CommodityDialog.CommodityDialog(CommodityDetailsAct.this, bean.getShopCell());
                    }
                }
                break;
            case R.id.submit:
                if (bean == null) {
                    break;
                }
                // With specs loaded, the spec dialog decides what is bought; without them the
                // page's current quantity is sent straight to payment.
                if (!TextUtil.isEmpty(lstBeans)) {
                    DialogModel();
                } else {
                    // This branch sends only the product, point, quantity and empty specs, with no
                    // good id or price extras.
                    this.intent = new Intent();
                    this.intent.putExtra("MallInfoBean", bean);
                    this.intent.putExtra("point", mPoint);
                    this.intent.putExtra("number", "" + mSum);
                    this.intent.putExtra("specs", "");
                    this.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ActivityUtils.push(CommodityDetailsAct.this, ShopPayAct.class, this.intent);
                }
                break;
            case R.id.model:
                // Opens the same buy dialog as the submit button, but only when specs exist.
                if (!TextUtil.isEmpty(lstBeans)) {
                    DialogModel();
                } else {
                    SysToast.showShort("暂无款式");
                }
                break;
            default:
                break;
        }

    }

    /**
     * Builds the bottom sheet for choosing a spec and quantity before paying. On each open it
     * preselects the first spec and copies its fields into the shared state, so confirming without
     * a tap buys that first spec. Tapping another spec swaps the shared fields and resets the
     * quantity to 1. The confirm button pushes `ShopPayAct` with either spec-level or
     * product-level extras.
     */
    private void DialogModel() {
        dialog = new Dialog(this, R.style.DialogNoTitleStyleTranslucentBg);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_model, null);
        dialog.setContentView(contentView);
        // Full width, content height, anchored to the bottom of the screen, and dismissable by
        // back or by an outside tap.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

        RelativeLayout close = contentView.findViewById(R.id.close);
        RecyclerView mRecycleModel = contentView.findViewById(R.id.recycle_model);
        TextView mDialogPrice = contentView.findViewById(R.id.tv_price);
        TextView mBtn = contentView.findViewById(R.id.tv_login);
        TextView mNumber = contentView.findViewById(R.id.number);
        RelativeLayout mMinus = contentView.findViewById(R.id.minus);
        RelativeLayout mAdd = contentView.findViewById(R.id.add);

        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSum++;
                mNumber.setText("" + mSum);
                // Both the page price and the dialog price show the total; for example, price 9.9
                // with the count going from 2 to 3 gives 29.7, formatted by `getNumberString`.
                double tote = mSum * price;
                mMallPrice.setText(TextUtil.getNumberString(tote));
                mDialogPrice.setText(TextUtil.getNumberString(tote));
            }
        });

        mMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same floor of 1 as the page's minus button, checked here with equality.
                if (mSum == 1) {
                    SysToast.showShort("至少选择一件商品");
                } else {
                    mSum--;
                    mNumber.setText("" + mSum);
                    double tote = mSum * price;
                    mMallPrice.setText(TextUtil.getNumberString(tote));
                    mDialogPrice.setText(TextUtil.getNumberString(tote));
                }
            }
        });
        // Specs are shown three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRecycleModel.setLayoutManager(gridLayoutManager);

        ModelAdapter modelAdapter = new ModelAdapter(this, lstBeans);
        mRecycleModel.setAdapter(modelAdapter);

        // Resets the selection flags so that only the first spec is marked, whatever was chosen in
        // an earlier dialog.
        for (int i = 0; i < lstBeans.size(); i++) {
            if (i == 0) {
                lstBeans.get(i).isSelected = true;
            } else {
                lstBeans.get(i).isSelected = false;
            }
        }
        if (!TextUtil.isEmpty(lstBeans)) {
            specs = lstBeans.get(0).getSpecs();
            price = lstBeans.get(0).getPrice();
            goodId = lstBeans.get(0).getGoodId();
            specsNo = lstBeans.get(0).getSpecsNo();
            shopName = lstBeans.get(0).getShopName();

            mMallPrice.setText(TextUtil.getNumberString(price));
            // The page shows the unit price and the dialog shows the total; for example, quantity
            // 2 at price 10 shows 10 on the page and 20 in the dialog.
            mDialogPrice.setText(TextUtil.getNumberString(mSum * price));
            mNumber.setText("" + mSum);
            mModel.setText(specs);
        }

        modelAdapter.setOnItemClickListener(new ItemClickLinearLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // Picking a spec replaces all five shared fields; with the quantity reset to
                    // 1, the unit price is also the dialog total.
                    price = lstBeans.get(position).getPrice();
                    specs = lstBeans.get(position).getSpecs();
                    goodId = lstBeans.get(position).getGoodId();
                    specsNo = lstBeans.get(position).getSpecsNo();
                    shopName = lstBeans.get(position).getShopName();

                    mMallPrice.setText(TextUtil.getNumberString(price));
                    mDialogPrice.setText(TextUtil.getNumberString(price));
                    mModel.setText(specs);
                    mSum = 1;
                    mNumber.setText("" + mSum);

                    // Keeps a single selection: only the tapped position stays flagged, and the
                    // whole grid is redrawn.
                    for (int j = 0; j < lstBeans.size(); j++) {
                        if (j == position) {
                            lstBeans.get(j).isSelected = true;
                        } else {
                            lstBeans.get(j).isSelected = false;
                        }
                    }
                    modelAdapter.notifyDataSetChanged();
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores product-level state: quantity 1, no spec, the product's own good id,
                // its price string on the page, and the default mode label.
                mSum = 1;
                specs = "";
                specsNo = "";
                goodId = bean.getGoodId();
                mMallPrice.setText(bean.getPrice());
                mModel.setText(getText(R.string.commodity_mode));
                dialog.dismiss();
            }
        });
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A chosen spec sends its good id, spec number, formatted unit price, quantity,
                // spec text and shop name. Otherwise the same extras as a spec-less purchase are
                // sent.
                if (!TextUtil.isNull(specs)) {
                    intent = new Intent();
                    intent.putExtra("MallInfoBean", bean);
                    intent.putExtra("goodId", goodId);
                    intent.putExtra("point", mPoint);
                    intent.putExtra("specsNo", specsNo);
                    intent.putExtra("price", TextUtil.getNumberString(price));
                    intent.putExtra("number", "" + mSum);
                    intent.putExtra("specs", specs);
                    intent.putExtra("shopName", shopName);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ActivityUtils.push(CommodityDetailsAct.this, ShopPayAct.class, intent);
                } else {
                    intent = new Intent();
                    intent.putExtra("MallInfoBean", bean);
                    intent.putExtra("point", mPoint);
                    intent.putExtra("number", "" + mSum);
                    intent.putExtra("specs", "");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ActivityUtils.push(CommodityDetailsAct.this, ShopPayAct.class, intent);
                }
            }
        });


    }

    /**
     * Fetches the product detail and fills the page. Every request in this class builds the same
     * base body: a millisecond timestamp, a signature over that timestamp plus the version string,
     * the token from `id(this)`, and a `ParamUtil` value derived from the same timestamp.
     */
    private void call(final String goodId) {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        // The signature and `stime` come from the same `ts`; for example, ts 123 hashes the text
        // "1231.0.7".
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("goodId", goodId);
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectGoldDetail.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                // Expects `bizSucc` in every response; a missing value cannot be unboxed to a
                // boolean and throws.
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // Without `goodInfo`, nothing is drawn and `bean` stays null, so the
                    // product-dependent buttons do nothing.
                    if (!TextUtil.isNull(jsonObject.getString("goodInfo"))) {
                        JSONObject goodDetailInfo = jsonObject.getJSONObject("goodInfo");
                        bean = JSON.parseObject(goodDetailInfo.toJSONString(), MallInfoBean.class);
                        if (!TextUtil.isNull(bean.getPicurl())) {
                            picUrl = bean.getPicurl();
                        }

                        if (!TextUtil.isNull(bean.getPrice())) {
                            // A price that fails to parse counts as 0.00 in calculations, while
                            // the raw string is still displayed.
                            price = TextUtil.convertToDouble(bean.getPrice(), 0.00);
                            mMallPrice.setText(bean.getPrice());
                        } else {
                            price = 0.00;
                            mMallPrice.setText("0.00");
                        }

                        if (!TextUtil.isNull(bean.getTitle())) {
                            mMallName.setText(bean.getTitle());
                        } else {
                            mMallName.setText("-");
                        }
                        if (!TextUtil.isNull(bean.getDescription())) {
                            mDes.setText(bean.getDescription());
                        } else {
                            mDes.setText("-");
                        }
                        if (!TextUtil.isNull(bean.getSellSum())) {
                            mNumber.setText("销售：" + bean.getSellSum() + "件");
                        } else {
                            mNumber.setText("销售：0件");
                        }
                        if (!TextUtil.isNull(bean.getCarriage())) {
                            String carriage = bean.getCarriage();
                            // A carriage of zero, or one that fails to parse (both give 0.00),
                            // shows the free-freight text. An empty carriage leaves the fee view
                            // as laid out.
                            double carriageFee = TextUtil.convertToDouble(carriage, 0.00);
                            if (carriageFee == 0.00) {
                                mFee.setText(getText(R.string.commodity_freight_free));
                            } else {
                                mFee.setText(carriage);
                            }
                        }
                        bannerShow(bean);
                    }
                } else {
                    // On a business failure the server's message is shown and no field changes.
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException httpException) {
                // Network failures only show the error message; the page keeps its layout
                // defaults.
                SysToast.showShort(httpException.errMsg);
            }
        });
    }

    /*
     * 功效 : 图片展示
     */
    private void bannerShow(MallInfoBean bean) {

        // The offscreen limit equals the banner count, so every banner page stays built; page
        // switches scroll over 1000 ms.
        if (!TextUtil.isEmpty(bean.getGoodBannerLst())) {
            mShopBanner.setOffscreenPageLimit(bean.getGoodBannerLst().size());
            mShopBanner
                    .setDataOrigin(bean.getGoodBannerLst())
                    .setSwitchAnimation(new ZoomOutPageTransformer())
                    .setIndicatorLayoutParam(mIndicator, R.drawable.indicator_select)
                    .setViewPagerScroller(1000)
                    .start();
        }
        if (!TextUtil.isEmpty(bean.getGoodImgLst())) {
            mRecycleUrl.setHasFixedSize(false);
            // Nested scrolling is turned off so the image list moves with the enclosing page
            // instead of scrolling on its own.
            mRecycleUrl.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
            mRecycleUrl.setLayoutManager(layoutManager);
            mRecycleUrl.setItemAnimator(new DefaultItemAnimator());
            ShopImageAdapter shopImageAdapter = new ShopImageAdapter(this, bean.getGoodImgLst());
            mRecycleUrl.setAdapter(shopImageAdapter);
        }
    }

    /**
     * Fetches the product's spec list into `lstBeans`, using the same signed body as `call` with
     * the current good id.
     */
    private void goodSpecs() {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("goodId", goodId);
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectGoodSpecs.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    JSONArray specLst = jsonObject.getJSONArray("specLst");

                    if (!TextUtil.isEmpty(specLst)) {
                        // Clear-then-`addAll` keeps the same list object that the adapters were
                        // given; assigning a new list would leave any open adapter showing the old
                        // one.
                        lstBeans.clear();
                        List<SpecLstBean> beans = JSON.parseArray(specLst.toJSONString(), SpecLstBean.class);
                        lstBeans.addAll(beans);
                    } else {
                        // An empty spec list clears earlier entries and labels the mode view, so
                        // later taps skip the dialogs.
                        lstBeans.clear();
                        mModel.setText("暂无款式");
                    }
                } else {
                    // On failure the spec list is left as it was.
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException httpException) {
                SysToast.showShort(httpException.errMsg);
            }
        });
    }

    /**
     * Builds the same spec and quantity sheet as `DialogModel`, with the same preselection of the
     * first spec and the same price updates. Its confirm button posts to the cart instead of
     * opening payment.
     */
    private void addCard() {
        dialog = new Dialog(this, R.style.DialogNoTitleStyleTranslucentBg);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_card_add, null);
        dialog.setContentView(contentView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

        RelativeLayout close = contentView.findViewById(R.id.close);
        RecyclerView mRecycleModel = contentView.findViewById(R.id.recycle_model);
        TextView mDialogPrice = contentView.findViewById(R.id.tv_price);
        TextView mBtn = contentView.findViewById(R.id.tv_login);
        final TextView mNumber = contentView.findViewById(R.id.number);
        RelativeLayout mMinus = contentView.findViewById(R.id.minus);
        RelativeLayout mAdd = contentView.findViewById(R.id.add);
        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSum++;
                mNumber.setText("" + mSum);
                double tote = mSum * price;
                mMallPrice.setText(TextUtil.getNumberString(tote));
                mDialogPrice.setText(TextUtil.getNumberString(tote));
            }
        });

        mMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSum == 1) {
                    SysToast.showShort("至少选择一件商品");
                } else {
                    mSum--;
                    mNumber.setText("" + mSum);
                    double tote = mSum * price;
                    mMallPrice.setText(TextUtil.getNumberString(tote));
                    mDialogPrice.setText(TextUtil.getNumberString(tote));
                }
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRecycleModel.setLayoutManager(gridLayoutManager);

        ModelAdapter modelAdapter = new ModelAdapter(this, lstBeans);
        mRecycleModel.setAdapter(modelAdapter);

        // Preselects the first spec each time the sheet opens, discarding any earlier choice.
        for (int i = 0; i < lstBeans.size(); i++) {
            if (i == 0) {
                lstBeans.get(i).isSelected = true;
            } else {
                lstBeans.get(i).isSelected = false;
            }
        }
        if (!TextUtil.isEmpty(lstBeans)) {
            specs = lstBeans.get(0).getSpecs();
            price = lstBeans.get(0).getPrice();
            goodId = lstBeans.get(0).getGoodId();
            specsNo = lstBeans.get(0).getSpecsNo();
            shopName = lstBeans.get(0).getShopName();

            mMallPrice.setText(TextUtil.getNumberString(price));
            // The dialog shows quantity times unit price, while the page shows the spec's unit
            // price.
            mDialogPrice.setText(TextUtil.getNumberString(mSum * price));
            mNumber.setText("" + mSum);
            mModel.setText(specs);
        }

        modelAdapter.setOnItemClickListener(new ItemClickLinearLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // Tapping a spec takes over its price, id, number and shop name and resets the
                    // quantity to 1.
                    price = lstBeans.get(position).getPrice();
                    specs = lstBeans.get(position).getSpecs();
                    goodId = lstBeans.get(position).getGoodId();
                    specsNo = lstBeans.get(position).getSpecsNo();
                    shopName = lstBeans.get(position).getShopName();

                    mMallPrice.setText(TextUtil.getNumberString(price));
                    mDialogPrice.setText(TextUtil.getNumberString(price));
                    mModel.setText(specs);
                    mSum = 1;
                    mNumber.setText("" + mSum);

                    for (int j = 0; j < lstBeans.size(); j++) {
                        if (j == position) {
                            lstBeans.get(j).isSelected = true;
                        } else {
                            lstBeans.get(j).isSelected = false;
                        }
                    }
                    modelAdapter.notifyDataSetChanged();
                }
            }
        });

        // Closing restores the product-level good id, price text and mode label, and clears the
        // spec.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSum = 1;
                specs = "";
                specsNo = "";
                goodId = bean.getGoodId();
                mMallPrice.setText(bean.getPrice());
                mModel.setText(getText(R.string.commodity_mode));
                dialog.dismiss();
            }
        });
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A chosen spec posts type "2" with that spec; otherwise type "1" posts with empty
                // specs. The dialog closes at once without waiting for the reply and, unlike the
                // close button, keeps the chosen spec in the shared state.
                if (!TextUtil.isNull(specs)) {
                    //加入购物车
                    addShop("2");
                    dialog.dismiss();
                } else {
                    addShop("1");
                    dialog.dismiss();
                }
            }
        });


    }

    /**
     * Posts the current good id, quantity `mSum` and the stored user id to the cart endpoint. Type
     * "1" sends empty specs, type "2" sends the current spec, and any other type leaves the specs
     * key out of the body.
     */
    private void addShop(final String type) {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("goodId", goodId);
        mBody.put("goodSum", "" + mSum);
        mBody.put("userId", readStringPreference("userId"));
        if ("1".equals(type)) {
            mBody.put("specs", "");
        } else if ("2".equals(type)) {
            mBody.put("specs", specs);
        }
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/addBuyCar.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                // Success and failure both show only a toast; no field of this screen changes
                // either way.
                if (bizSucc) {
                    SysToast.showShort(R.string.SysToast_add_car);
                } else {
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException httpException) {
                // Network failures show the error message only; the cart request is not retried.
                SysToast.showShort(httpException.errMsg);
            }
        });
    }

}
