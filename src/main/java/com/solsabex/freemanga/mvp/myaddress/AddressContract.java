/*
 * Defines both sides of the address screen: the presenter loads and saves an address, and reports
 * back to the view through showAddress, onSubmitResult and onError.
 */
package com.solsabex.freemanga.mvp.myaddress;

import com.solsabex.freemanga.base.MvpContract;
import com.solsabex.freemanga.bean.comic.AddressEntity;
import com.solritec.common.client.bean.ResponseDateT;

public interface AddressContract {
    interface View2 extends MvpContract.View2 {
        void onSubmitResult(ResponseDateT t);
        void showAddress(ResponseDateT<AddressEntity> addressResponseDateT);
        void onError(Object o);
    }

    interface Presenter extends MvpContract.Presenter<View2> {
        void loadAddress();
        void saveAddress(String name, String phone, String address);
    }

}
