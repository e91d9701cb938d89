/*
 * A Robolectric shadow of Geocoder that reports the geocoder as present and answers every lookup
 * from one shared list.
 */
package com.nordenia.wlbcommon.storemanagement;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The device's geocoder in these tests: every position lies at the address the test gives. */
@Implements(Geocoder.class)
public class AddressGeocoder {

    static final List<Address> ADDRESSES = new ArrayList<Address>();

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // Returns a copy, and ignores the coordinates and maxResults.
        return new ArrayList<Address>(ADDRESSES);
    }
}
