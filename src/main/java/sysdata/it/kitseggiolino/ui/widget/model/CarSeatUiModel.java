/*
 * Holds a car seat's status for data binding. The status is set through a Builder and can be
 * changed later with setStatus, and each status carries the drawable resource shown for it.
 */
package sysdata.it.kitseggiolino.ui.widget.model;

import androidx.databinding.BaseObservable;

import sysdata.it.kitseggiolino.R;

public class CarSeatUiModel extends BaseObservable {

    private SeatStatus status;

    private CarSeatUiModel(Builder builder) {
        setStatus(builder.status);
    }

    public SeatStatus getStatus() {
        return status;
    }

    /**
     * Only stores the value and does not notify observers, so bound views are not refreshed by
     * this call alone.
     */
    public void setStatus(SeatStatus status) {
        this.status = status;
    }

    public enum SeatStatus {
        CONNECTED(R.drawable.ic_seat_on),
        PREALARM(R.drawable.ic_seat_prealarm),
        ALARM(R.drawable.ic_seat_alarm),
        DISCONNECTED(R.drawable.ic_seat_disconnected);

        private int imageResId;

        SeatStatus(int imageResId){
            this.imageResId = imageResId;
        }

        public int getImageResId() {
            return imageResId;
        }
    }

    public static final class Builder {
        /**
         * Stays null unless setStatus is called, so build can return a model whose status is null.
         */
        private SeatStatus status;

        public Builder() {
        }

        public Builder setStatus(SeatStatus val) {
            status = val;
            return this;
        }

        public CarSeatUiModel build() {
            return new CarSeatUiModel(this);
        }
    }
}
