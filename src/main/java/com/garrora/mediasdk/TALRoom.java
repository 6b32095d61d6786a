/*
 * Gives the process a single room object that runs native room setup and fans native room events
 * out to registered listeners. The first getInstance call builds the object, and its private
 * constructor calls SetRoomOwner and then SetCallback with an IRoomMsgManagerCallback. That
 * callback receives each event with raw values and forwards it to every OnRoomMsgChangedListener
 * in the set, turning int error codes into RtcRoomErrorCode. Queries such as GetJoinedUser wrap
 * native calls and turn their int error output into the enum.
 */
package com.garrora.mediasdk;

import java.util.HashSet;

public class TALRoom implements IRtcRoom {

	/**
	 * Lazily creates the single instance; the method is synchronized, so two threads calling it at
	 * once cannot both run the constructor and its native setup.
	 */
	public static synchronized TALRoom getInstance() {
		if (sInstance == null) {
			sInstance = new TALRoom();
		}
		return sInstance;
	}

	private static TALRoom sInstance;

	private HashSet<OnRoomMsgChangedListener> mOnStatusChangedListeners;
	long mInstance;

	private TALRoom() {
		mInstance = 0L;
		mOnStatusChangedListeners = new HashSet<OnRoomMsgChangedListener>();
		// SetRoomOwner and SetCallback run only from this private constructor, so they run once,
		// on the first getInstance call.
		SetRoomOwner();
		SetCallback(new IRoomMsgManagerCallback() {

			@Override
			public void OnSelfJoin(int iErrorCode, Object Ob) {
				// Iterates a snapshot of the set, so a listener may add or remove listeners from
				// inside a callback.
				for (OnRoomMsgChangedListener l : new HashSet<OnRoomMsgChangedListener>(mOnStatusChangedListeners)) {
					// The native int code goes through RtcRoomErrorCode.fromInteger, so listeners
					// only ever get the enum and never the raw value.
					l.OnSelfJoin(RtcRoomErrorCode.fromInteger(iErrorCode), Ob);
				}
			}

			@Override
			public void OnSelfLeave(int iErrorCode, Object Ob) {
				for (OnRoomMsgChangedListener l : new HashSet<OnRoomMsgChangedListener>(mOnStatusChangedListeners)) {
					l.OnSelfLeave(RtcRoomErrorCode.fromInteger(iErrorCode), Ob);
				}
			}

			@Override
			public void OnUserJoin(String strUserID, Object Ob) {
				for (OnRoomMsgChangedListener l : new HashSet<OnRoomMsgChangedListener>(mOnStatusChangedListeners)) {
					// The user id and the opaque Ob object pass through unchanged; this class
					// neither reads nor keeps them.
					l.OnUserJoin(strUserID, Ob);
				}
			}

			@Override
			public void OnUserLeave(String strUserID, Object Ob) {
				for (OnRoomMsgChangedListener l : new HashSet<OnRoomMsgChangedListener>(mOnStatusChangedListeners)) {
					l.OnUserLeave(strUserID, Ob);
				}
			}

			@Override
			public void OnUserMicrophoneOpened(String strUserID, boolean bOpened, Object Ob) {
				for (OnRoomMsgChangedListener l : new HashSet<OnRoomMsgChangedListener>(mOnStatusChangedListeners)) {
					l.OnUserMicrophoneOpened(strUserID, bOpened, Ob);
				}
			}

			@Override
			public void OnUserCameraOpened(String strUserID, boolean bOpened, Object Ob) {
				for (OnRoomMsgChangedListener l : new HashSet<OnRoomMsgChangedListener>(mOnStatusChangedListeners)) {
					l.OnUserCameraOpened(strUserID, bOpened, Ob);
				}
			}

			@Override
			public void OnUserStartPublish(String strUserID, String strMediaFile, Object Ob) {
				for (OnRoomMsgChangedListener l : new HashSet<OnRoomMsgChangedListener>(mOnStatusChangedListeners)) {
					l.OnUserStartPublish(strUserID, strMediaFile, Ob);
				}
			}

			@Override
			public void OnUserStopPublish(String strUserID, String strMediaFile, Object Ob) {
				for (OnRoomMsgChangedListener l : new HashSet<OnRoomMsgChangedListener>(mOnStatusChangedListeners)) {
					l.OnUserStopPublish(strUserID, strMediaFile, Ob);
				}
			}

			@Override
			public void OnUserVideoPublished(String strUserID, String strPublisher, boolean bPublished, Object Ob) {
				for (OnRoomMsgChangedListener l : new HashSet<OnRoomMsgChangedListener>(mOnStatusChangedListeners)) {
					// The arguments are passed on in the order they arrive, so each listener gets
					// the same first two strings the native callback supplied.
					l.OnUserVideoPublished(strUserID, strPublisher, bPublished, Ob);
				}
			}

			@Override
			public void OnUserAudioPublished(String strUserID, String strPublisher, boolean bPublished, Object Ob) {
				for (OnRoomMsgChangedListener l : new HashSet<OnRoomMsgChangedListener>(mOnStatusChangedListeners)) {
					l.OnUserAudioPublished(strUserID, strPublisher, bPublished, Ob);
				}
			}
		});
	}

	@Override
	public void addRoomMsgChangedListener(OnRoomMsgChangedListener listener) {
		mOnStatusChangedListeners.add(listener);
	}

	@Override
	public void removeRoomMsgChangedListener(OnRoomMsgChangedListener listener) {
		mOnStatusChangedListeners.remove(listener);
	}

	@Override
	public void removeAllRoomMsgChangedListeners() {
		// Passing the set to its own removeAll empties it; events that arrive afterwards reach no
		// listener.
		mOnStatusChangedListeners.removeAll(mOnStatusChangedListeners);
	}

	@Override
	public int GetJoinedUser(int iTopVideoNum, RoomJoinedUsersInfo joinedUserInfo, RtcRoomErrorCode[] errorCode) {
		// A one-element int array acts as an out-parameter for the native overload, and it starts
		// at 0 in case the native call leaves it unset. Callers must pass an errorCode array with
		// at least one slot, or the write into errorCode[0] throws.
		int[] errorCodeInt = new int[1];
		errorCodeInt[0] = 0;
		int ret = GetJoinedUser(iTopVideoNum, joinedUserInfo, errorCodeInt);
		errorCode[0] = RtcRoomErrorCode.fromInteger(errorCodeInt[0]);
		// The native return value is passed back unchanged; only the error code is converted.
		return ret;
	}

	/**
	 * Contract that the native side calls into; error codes arrive as raw ints and are converted
	 * only in the implementation above.
	 */
	public interface IRoomMsgManagerCallback {
		public void OnSelfJoin(int iErrorCode, Object Ob);

		public void OnSelfLeave(int iErrorCode, Object Ob);

		public void OnUserJoin(String strUserID, Object Ob);

		public void OnUserLeave(String strUserID, Object Ob);

		public void OnUserMicrophoneOpened(String strUserId, boolean bOpened, Object Ob);

		public void OnUserCameraOpened(String strUserId, boolean bOpened, Object Ob);

		public void OnUserStartPublish(String strUserId, String strMediaFile, Object Ob);

		public void OnUserStopPublish(String strUserId, String strMediaFile, Object Ob);

		public void OnUserVideoPublished(String strPublisher, String strUserId, boolean bIsOpened, Object Ob);

		public void OnUserAudioPublished(String strPublisher, String strUserId, boolean bIsOpened, Object Ob);
	};

	native void SetRoomOwner();

	native void SetCallback(IRoomMsgManagerCallback cb);

	public native int GetJoinedUserCount();

	/**
	 * Package-private native overload that GetJoinedUser(int, RoomJoinedUsersInfo,
	 * RtcRoomErrorCode[]) wraps; it fills joinedUserInfo and writes the error code into
	 * errorCode[0].
	 */
	native int GetJoinedUser(int iTopVideoNum, RoomJoinedUsersInfo joinedUserInfo, int[] errorCode);

	public native void JoinRoom();

	public native void LeaveRoom();

	public native void Destroy();
}
