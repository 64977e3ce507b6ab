/*
 * Receives the CyteRo detail list from an API stream, stores it on the presenter, marks it loaded
 * and lets the presenter try to show its pending dialog.
 */
package app.cytero;

import com.torlanix.data.model.cytero.CyteRoDetail;

import java.util.List;

import app.rx.ApiObserver;

public class CyteRoListSubscriber extends ApiObserver {
    public final CyteRoDownloadPresenter presenter;

    public CyteRoListSubscriber(CyteRoDownloadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object o) {
        presenter.detailList = (List<CyteRoDetail>) o;
        presenter.cyteroLoaded = true;
        presenter.showPendingDialog();
    }
}
