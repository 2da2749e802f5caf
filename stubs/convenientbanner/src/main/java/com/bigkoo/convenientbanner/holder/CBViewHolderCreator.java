// Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner), written for this project; only the members the app calls.
package com.bigkoo.convenientbanner.holder;

/** Makes one page holder; the returned object must implement {@link Holder}. */
public interface CBViewHolderCreator<VH> {
    VH createHolder();
}
