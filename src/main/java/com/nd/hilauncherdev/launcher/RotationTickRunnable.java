/*
 * Marks one 4-second tick: bumps rotateCount, lets rotateKeyword run again, and stops the timer
 * from the third tick on.
 */
package com.nd.hilauncherdev.launcher;

class RotationTickRunnable implements Runnable {
    final SearchBarController owner;

    RotationTickRunnable(SearchBarController c) {
        this.owner = c;
    }

    @Override
    public void run() {
        owner.rotateCount++;
        owner.readyToRotate = true;
        if (owner.rotateCount >= 3) {
            owner.stopRotation();
        }
    }
}
