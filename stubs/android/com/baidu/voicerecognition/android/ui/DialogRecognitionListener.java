// Stand-in for the Baidu speech SDK's DialogRecognitionListener: receives what the dialog recognised.
package com.baidu.voicerecognition.android.ui;

import android.os.Bundle;

public interface DialogRecognitionListener {

    void onResults(Bundle results);
}
