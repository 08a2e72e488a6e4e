/*
 * Shows one store on an AMap 2D map and lets the user navigate there in an external map app or
 * dial the store's phone. onCreate runs in a fixed order: it hands the saved state to the MapView,
 * gets the map and starts continuous location, reads the store's name, address, coordinates and
 * phone from intent extras, places a marker there, and finally registers the location listener.
 * The listener saves the device's position and address, which only the Tencent route uses, and
 * recentres the camera on the store. The other lifecycle callbacks pass through to the MapView,
 * and onDestroy also releases the location client.
 */
package com.valbelor.app.appointment.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.framework.dialog.MAlertListDialog;
import com.valbelor.app.util.CoordinateConverter;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.utils.log.Logger2;
import com.valbelor.framework.view.toast.ToastUtils;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class AppointmentMapActivity extends BaseActivity {

    @Bind(R.id.storename)
    TextView storename;
    @Bind(R.id.storelocation)
    TextView storelocation;
    @Bind(R.id.mapview)
    MapView mMapView;
    /**
     * Set in initLocationClient, which therefore has to run before showStoreOnMap and before any
     * location callback moves the camera.
     */
    private AMap aMap;
    /**
     * Both stay 0.0 when the matching extra is missing or empty, and then the marker and every
     * navigation target sit at latitude 0, longitude 0.
     */
    private double storeLat;
    private double storeLng;
    private String storeName;
    private String storePhone;
    /**
     * Set only by a successful location fix; until then the coordinates are 0.0 and the address is
     * null, and navigateWithTencentMap is their only reader outside the listener.
     */
    private double currentLat;
    private double currentLng;
    private String currentAddress;
    /**
     * Cleared on the first successful fix, so the extra zoom and centre moves in the listener run
     * once per activity instance.
     */
    private boolean firstLocate = true;

    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    /**
     * Every successful fix recentres the camera on the store at zoom 19. The store marker is
     * added once in onCreate. Location is stopped after the first success.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Callbacks with a nonzero error code are ignored; since setOnceLocation(false) with a
            // 2000 ms interval keeps the client running, updates keep arriving until one succeeds
            // and stopLocation is reached.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    currentLat = amapLocation.getLatitude();//获取纬度
                    currentLng = amapLocation.getLongitude();//获取经度
                    currentAddress = amapLocation.getAddress();
                    Logger2.d(currentLat + "---lat");
                    Logger2.d(currentLng + "---lon");
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(storeLat, storeLng), 19));
                    locationClient.stopLocation();
                    if (firstLocate) {
                        // These immediate moves use the same store position and zoom level 19 as
                        // the animateCamera call above.
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(19));
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(storeLat, storeLng)));
                        firstLocate = false;
                    }
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.appointment_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView gets the saved state before initLocationClient calls getMap on it.
        mMapView.onCreate(savedInstanceState);
        initLocationClient();
        // Must come before showStoreOnMap, which reads storeLat, storeLng and storeName for the
        // marker; the listener is registered last, after initLocationClient has already called
        // startLocation.
        initStoreInfo();
        showStoreOnMap();
        registerLocationListener();
    }

    private void registerLocationListener() {
        locationClient.setLocationListener(locationListener);
    }

    private void showStoreOnMap() {
        MarkerOptions cityMarkerOption = new MarkerOptions();
        cityMarkerOption.position(new LatLng(storeLat, storeLng));
        cityMarkerOption.title(storeName);
        cityMarkerOption.visible(true);
        BitmapDescriptor bdC = BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(), R.drawable.ic_appointment_location));
        cityMarkerOption.icon(bdC);
        aMap.addMarker(cityMarkerOption);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(storeLat, storeLng), 19));
    }

    private void initLocationClient() {
        aMap = mMapView.getMap();
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = new AMapLocationClientOption();
        // Asks for continuous high-accuracy updates every 2000 ms with a 20000 ms network timeout;
        // address lookup is on so currentAddress can be filled, and mock locations and the
        // location cache are off.
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(false);
        locationOption.setWifiActiveScan(true);
        locationOption.setMockEnable(false);
        locationOption.setInterval(2000);
        locationOption.setHttpTimeOut(20000);
        locationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    private void initStoreInfo() {
        Intent intent = getIntent();
        if (intent != null) {
            storeName = intent.getStringExtra("store_name");
            storename.setText(storeName);
            String name = intent.getStringExtra("store_location");
            storelocation.setText(name);
            // Coordinates arrive as strings: "31.23" parses to 31.23, while non-numeric text makes
            // Double.parseDouble throw NumberFormatException out of onCreate.
            if (!TextUtils.isEmpty(intent.getStringExtra("store_lat"))) {
                storeLat = Double.parseDouble(intent.getStringExtra("store_lat"));
            }
            if (!TextUtils.isEmpty(intent.getStringExtra("store_lon"))) {
                storeLng = Double.parseDouble(intent.getStringExtra("store_lon"));
            }
            storePhone = intent.getStringExtra("store_phone");
        }
    }

    @OnClick({R.id.btn_titlebar_back, R.id.naviLayout, R.id.consultationLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_titlebar_back:
                finish();
                break;
            case R.id.naviLayout:
                // The selection listener picks its action by matching the chosen label's text, so
                // each label here must equal its case string below; pos indexes this same final
                // list.
                final List<String> items = new ArrayList<>();
                items.add("用百度地图导航");
                items.add("用高德地图导航");
                items.add("用腾讯地图导航");
                items.add("用谷歌地图导航");
                items.add("取消");
                MAlertListDialog alertDialog = new MAlertListDialog(getActivity(), items);
                alertDialog.setItemSelectListener(new MAlertListDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(int pos) {
                        switch (items.get(pos)) {
                            case "用百度地图导航":
                                navigateWithBaiduMap();
                                break;
                            case "用高德地图导航":
                                navigateWithAmap();
                                break;
                            case "用腾讯地图导航":
                                navigateWithTencentMap();
                                break;
                            case "用谷歌地图导航":
                                navigateWithGoogleMaps();
                                break;
                            case "取消":
                                dismissDialog();
                                break;
                        }
                    }
                });
                showDialog(alertDialog);
                break;
            case R.id.consultationLayout:
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + storePhone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    private void navigateWithGoogleMaps() {
        if (AppUtils.isPackageInstalled("com.google.android.apps.maps")) {
            // For storeLat 31.2 and storeLng 121.5 this builds google.navigation:q=31.2,121.5;
            // setPackage limits the intent to the Google Maps package, whose install was checked
            // above.
            Uri uri = Uri.parse("google.navigation:q=" + storeLat + "," + storeLng);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, uri);
            mapIntent.setPackage("com.google.android.apps.maps");
            startActivity(mapIntent);
        } else {
            ToastUtils.show("您尚未安装谷歌地图");
        }
    }

    private void navigateWithAmap() {
        if (AppUtils.isPackageInstalled("com.autonavi.minimap")) {
            try {
                // The store coordinates go through CoordinateConverter.bd09ToGcj02 first; index 0
                // fills lat and index 1 fills lon, and with fewer than two values nothing is
                // launched.
                double[] coordinate = CoordinateConverter.bd09ToGcj02(storeLat, storeLng);
                if (coordinate.length >= 2) {
                    // Intent.getIntent parses the whole string as an intent URI and throws
                    // URISyntaxException when it is malformed, which the catch below turns into a
                    // toast.
                    Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=DemoApp&poiname=" + storeName + "&lat=" +
                            coordinate[0] + "&lon=" + coordinate[1] + "&dev=0&style=0");
                    startActivity(intent);
                }
            } catch (URISyntaxException e) {
                ToastUtils.show("当前GPS信号弱,并未获取到您的位置");
            }
        } else {
            ToastUtils.show("您尚未安装高德地图");
        }
    }

    private void navigateWithBaiduMap() {
        if (AppUtils.isPackageInstalled("com.baidu.BaiduMap")) {
            try {
                // The Baidu URI uses the raw store coordinates with no conversion.
                Intent intent = Intent.getIntent("intent://map/direction?" +
                        "destination=latlng:" + storeLat + "," + storeLng + "|name:" + storeName +        //终点
                        "&mode=driving" +          //导航路线方式
                        "&src=DemoApp#Intent;" +
                        "scheme=bdapp;package=com.baidu.BaiduMap;end");
                startActivity(intent); //启动调用
            } catch (URISyntaxException e) {
            }
        } else {
            ToastUtils.show("您尚未安装百度地图");
        }
    }

    private void navigateWithTencentMap() {
        if (AppUtils.isPackageInstalled("com.tencent.map")) {
            Intent intent = new Intent();
            // This walking route is the only one that starts from the device's own fix, sending
            // currentAddress and currentLat,currentLng as the origin and the store's name and
            // coordinates as the destination.
            intent.setData(Uri.parse("qqmap://map/routeplan?type=walk" +
                    "&from=" + currentAddress + "&fromcoord=" + currentLat + "," + currentLng +
                    "&to=" + storeName + "&tocoord=" + storeLat + "," + storeLng +
                    "&policy=1&referer=myapp"));
            startActivity(intent);
        } else {
            ToastUtils.show("您尚未安装腾讯地图");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // locationClient is always created in onCreate, so it is set here; its onDestroy releases
        // the client after the map view has been torn down.
        mMapView.onDestroy();
        locationClient.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the MapView in step with the activity's resume and pause.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }
}
