/* Stand-in for AMap's search SDK (AMap's servers can't be reached here): input tips made from the typed text itself,
 * answered on the main thread; a text holding coordinates gives a tip with that point and its address. */
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.CoordinateText;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final List<Tip> tips = new ArrayList<>();
        String keyword = query.getKeyword() == null ? "" : query.getKeyword().trim();
        String district = query.getCity() == null ? "" : query.getCity();
        if (!keyword.isEmpty()) {
            LatLonPoint point = CoordinateText.parse(keyword);
            String address = point != null ? CoordinateText.format(point.getLatitude(), point.getLongitude()) : keyword;
            tips.add(new Tip(keyword, address, district, point));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }
}
