/*
 * A Disposable that, when disposed, passes its stored session, id and close flag to
 * SessionHelpers.releaseSession. This lets the release be deferred to whoever holds this object.
 * Calling dispose more than once repeats the release call each time.
 */
package app.dialog;

import helpers.SessionHelpers;

import runtime.Disposable;

import ui.systembars.SystemBarsSession;

public final class SessionReleaser implements Disposable {
    public final SystemBarsSession session;
    public final long sessionId;
    public final boolean closeFlag;

    public SessionReleaser(SystemBarsSession session, long sessionId, boolean closeFlag) {
        this.session = session;
        this.sessionId = sessionId;
        this.closeFlag = closeFlag;
    }

    @Override
    public final void dispose() {
        SessionHelpers.releaseSession(this.session, this.sessionId, this.closeFlag);
    }
}
