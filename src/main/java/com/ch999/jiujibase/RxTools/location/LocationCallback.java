package com.ch999.jiujibase.RxTools.location;

import com.gardevex.mylib.utils.LocationData;

import rx.Subscriber;

/**
 * Subscriber for the LocationHelper streams. A result goes to every success hook and a failure to
 * every failure hook, so a screen overrides just the one it names; the hooks are the names the
 * screens have used over time.
 */
public class LocationCallback extends Subscriber<LocationData> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        onLocationError(e);
        onLocateFail(e);
        onLocationFailed(e);
    }

    @Override
    public void onNext(LocationData locationData) {
        onLocation(locationData);
        onLocateSuccess(locationData);
        onLocationSucceeded(locationData);
        onLocationSuccess(locationData);
        onSuccess(locationData);
    }

    public void onLocation(LocationData locationData) {
    }

    public void onLocateSuccess(LocationData locationData) {
    }

    public void onLocationSucceeded(LocationData locationData) {
    }

    public void onLocationSuccess(LocationData locationData) {
    }

    public void onSuccess(LocationData locationData) {
    }

    public void onLocationError(Throwable e) {
    }

    public void onLocateFail(Throwable e) {
    }

    public void onLocationFailed(Throwable e) {
    }
}
