/*
 * Success callback that copies the id, start time and brief of a returned Room into an appointment
 * that may be null, then shows a saved toast.
 */
package app.live.room.setup;

import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.model.data.room.Room;
import fm.welvilin.live.model.data.room.RoomAppointment;

import app.toast.ToastUtils;

import io.reactivex.functions.Consumer;

public final class NullSafeAppointmentConsumer implements Consumer {
    public final RoomAppointment appointment;

    public NullSafeAppointmentConsumer(RoomAppointment roomAppointment) {
        this.appointment = roomAppointment;
    }

    @Override
    public void accept(Object value) {
        // The value must be a Room, or the cast throws.
        Room room = (Room) value;
        RoomAppointment roomAppointment = this.appointment;
        // Each setter is guarded on its own; with a null appointment nothing is copied, but the
        // toast still appears.
        if (roomAppointment != null) {
            roomAppointment.setId(room.getId());
        }
        roomAppointment = this.appointment;
        if (roomAppointment != null) {
            roomAppointment.setLiveFrom(room.getLiveFrom());
        }
        roomAppointment = this.appointment;
        if (roomAppointment != null) {
            roomAppointment.setBrief(room.getBrief());
        }
        ToastUtils.showToastResource(R.string.appointment_saved);
    }
}
