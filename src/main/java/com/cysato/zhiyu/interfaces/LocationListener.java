/*
 * No-argument callback, so implementers look up the changed location themselves.
 */
package com.cysato.zhiyu.interfaces;

public interface LocationListener {
    public void onLocationChanged();
}
