/*
 * Fetches the common configuration from the network each time the owner resumes and saves its
 * report-strategy switch in shared preferences. The request runs on the io scheduler and its
 * result arrives on the main thread. Only the reportStrategy.open flag is used; the other config
 * sections are read but ignored.
 */
package com.pridator.module.extensions.entrance;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.pridator.cloud.passport.MoGoAiCloudClientConfig;
import com.pridator.commons.mvp.Presenter;
import com.pridator.eagle.core.utilcode.mogo.logger.Logger;
import com.pridator.eagle.core.utilcode.mogo.storage.SharedPrefsMgr;
import com.pridator.module.common.MogoApisHandler;
import com.pridator.module.extensions.bean.CommonConfig;
import com.pridator.module.extensions.bean.CommonConfigResponse;
import com.pridator.module.extensions.net.GetConfigApiServices;
import com.pridator.service.network.IMogoNetwork;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class EntrancePresenter extends Presenter<EntranceView> {

    private static final String TAG = "EntrancePresenter";

    /**
     * Network facade taken once in the constructor and used for every fetch.
     */
    private IMogoNetwork mNetWork;

    public EntrancePresenter(Context context, EntranceView entranceView) {
        super(entranceView);
        mNetWork = MogoApisHandler.getInstance().getApis().getNetworkApi();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        // Runs on every resume, so each return to the foreground sends a new request.
        super.onResume(owner);
        getCommonConfig();
    }
    public void getCommonConfig() {
        // The only request parameter is the device serial number under the key "sn".
        Map<String, Object> params = new ArrayMap<>();
        params.put("sn", MoGoAiCloudClientConfig.getInstance().getSn());
        // A service instance is built for each call; the Single is subscribed at once and its
        // Disposable is not kept.
        mNetWork.create(GetConfigApiServices.class, "http://config-service.example").getConfig(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<CommonConfigResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(CommonConfigResponse config) {
                Logger.d(TAG, "getCommonConfig  onSuccess -----> ");
                // A null response or a null result is logged and the stored switch is left
                // unchanged.
                if (config == null || config.result == null) {
                    Logger.e(TAG, "getCommonConfig onSuccess config == null");
                    return;
                }
                CommonConfig.ReportStrategy strategy = config.result.reportStrategy;
                // A missing strategy is only logged, so the value stored under
                // KEY_SERVER_REPORTSTRATEGY_SWITCH keeps its previous setting; when present, open
                // is written as given.
                if (strategy != null) {
                    Logger.d(TAG, "getCommonConfig  onSuccess strategy.open = " + strategy.open);
                    SharedPrefsMgr.getInstance(getContext()).putBoolean("KEY_SERVER_REPORTSTRATEGY_SWITCH", strategy.open);
                } else {
                    Logger.e(TAG, "getCommonConfig  onSuccess strategy == null ");
                }

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Logger.e(TAG, "getCommonConfig onError ---> e = " + e);
            }
        });
    }

}
