/*
 * Java-side handle to a native argument set: every property getter is implemented natively and
 * returns a typed argument object, and each setter writes one value through that object. Device
 * setters turn the int codes Device.CPU and Device.GPU into the strings "cpu" and "gpu". The
 * String variants pass any text through unchanged. The companion constants have the same values as
 * Device's, so either set can be passed to the device setters. Because the getters are external,
 * setters only work once the native side backs this object.
 */
package tv.solrozo.renderer.base.argument

import tv.solrozo.renderer.library.foundation.NativeObject

class ArgumentSet : NativeObject() {
    companion object {
        const val CPU = 0
        const val GPU = 1
    }

    val type: StringArgument
        external get

    val resDir: StringArgument
        external get

    val workDir: StringArgument
        external get

    val audioDir: StringArgument
        external get

    val configPath: StringArgument
        external get

    val configSection: StringArgument
        external get

    val width: IntArgument
        external get

    val height: IntArgument
        external get

    val socket: StringArgument
        external get

    val output: StringArgument
        external get

    val encodeDevice: DeviceArgument
        external get

    val encodeThread: IntArgument
        external get

    val videoEncodeProfile: StringArgument
        external get

    val videoEncodeLevel: StringArgument
        external get

    /**
     * Unlike the other numeric arguments, the key-frame interval is a Double, so fractional values
     * such as 0.5 are accepted.
     */
    val videoEncodeKeyFrameInterval: DoubleArgument
        external get

    val encodePreset: StringArgument
        external get

    val qpValue: IntArgument
        /**
         * JNI resolves external methods by their JVM name, so this getter is bound as getQPValue
         * rather than the default getQpValue.
         */
        @JvmName("getQPValue")
        external get

    val bitrate: IntArgument
        external get

    val bpsMode: StringArgument
        external get

    val crfValue: IntArgument
        /**
         * Likewise pinned to getCRFValue so the native binding matches.
         */
        @JvmName("getCRFValue")
        external get

    val rcMaxRate: IntArgument
        external get

    val rcMinRate: IntArgument
        external get

    val userVideoDecodeDevice: DeviceArgument
        external get

    val backgroundVideoDecodeDevice: DeviceArgument
        external get

    val foregroundVideoDecodeDevice: DeviceArgument
        external get

    val maxGpuDecodeCapability: IntArgument
        external get

    val audioEncodeInputSize: IntArgument
        external get

    val audioEncodeBitrate: IntArgument
        external get

    val audioSampleRate: IntArgument
        external get

    val audioPreviewBufferSize: IntArgument
        external get

    val audioPreviewQueueMaxSize: IntArgument
        external get

    val audioPreviewQueueMinSize: IntArgument
        external get

    val decodeDevice: DeviceArgument
        external get

    val twoPassLog: BoolArgument
        external get

    val progress: BoolArgument
        external get

    /**
     * Returns an ArgumentSet from native code rather than setting fields on the Kotlin side.
     */
    external fun init(): ArgumentSet

    fun setResDir(resDir: String) {
        this.resDir.setValue(resDir)
    }

    fun setWorkDir(workDir: String) {
        this.workDir.setValue(workDir)
    }

    fun setAudioDir(audioDir: String) {
        this.audioDir.setValue(audioDir)
    }

    fun setWidth(width: Int) {
        this.width.setValue(width)
    }

    fun setHeight(height: Int) {
        this.height.setValue(height)
    }

    fun setOutput(outputPath: String?) {
        // The `!!` throws NullPointerException for a null path before any native call happens.
        output.setValue(outputPath!!)
    }

    fun setEncodeDevice(device: Int) {
        // Any code other than 0 or 1 matches no branch, so the argument keeps its previous value
        // without any error.
        when (device) {
            Device.CPU -> encodeDevice.setStringValue("cpu")
            Device.GPU -> encodeDevice.setStringValue("gpu")
        }
    }

    fun setVideoEncodeProfile(profile: String?) {
        // A null profile throws here, as in setOutput.
        videoEncodeProfile.setValue(profile!!)
    }

    fun setVideoEncodeLevel(level: String?) {
        videoEncodeLevel.setValue(level!!)
    }

    fun setVideoEncodeKeyFrameInterval(interval: Double) {
        videoEncodeKeyFrameInterval.setValue(interval)
    }

    fun setEncodePreset(preset: String) {
        encodePreset.setValue(preset)
    }

    fun setEncodeThread(thread: Int) {
        encodeThread.setValue(thread)
    }

    fun setBitrate(bitrate: Int) {
        this.bitrate.setValue(bitrate)
    }

    fun setBpsMode(bpsMode: String) {
        this.bpsMode.setValue(bpsMode)
    }

    fun setQPValue(qpValue: Int) {
        this.qpValue.setValue(qpValue)
    }

    fun setCRFValue(crfValue: Int) {
        this.crfValue.setValue(crfValue)
    }

    /**
     * Writes rcMaxRate; the setter and the property use different names for the same argument.
     */
    fun setRcMaxValue(rcMaxValue: Int) {
        rcMaxRate.setValue(rcMaxValue)
    }

    fun setRcMinValue(rcMinValue: Int) {
        rcMinRate.setValue(rcMinValue)
    }

    /**
     * The user, background and foreground decode devices are separate arguments, each with its own
     * setter.
     */
    fun setUserVideoDecodeDevice(device: Int) {
        when (device) {
            Device.CPU -> userVideoDecodeDevice.setStringValue("cpu")
            Device.GPU -> userVideoDecodeDevice.setStringValue("gpu")
        }
    }

    fun setBackgroundVideoDecodeDevice(device: Int) {
        when (device) {
            Device.CPU -> backgroundVideoDecodeDevice.setStringValue("cpu")
            Device.GPU -> backgroundVideoDecodeDevice.setStringValue("gpu")
        }
    }

    fun setForegroundVideoDecodeDevice(device: Int) {
        when (device) {
            Device.CPU -> foregroundVideoDecodeDevice.setStringValue("cpu")
            Device.GPU -> foregroundVideoDecodeDevice.setStringValue("gpu")
        }
    }

    fun setAudioEncodeInputSize(size: Int) {
        audioEncodeInputSize.setValue(size)
    }

    fun setAudioSampleRate(sampleRate: Int) {
        audioSampleRate.setValue(sampleRate)
    }

    fun setAudioPreviewBufferSize(bufferSize: Int) {
        audioPreviewBufferSize.setValue(bufferSize)
    }

    fun setAudioEncodeBitrate(bitrate: Int) {
        audioEncodeBitrate.setValue(bitrate)
    }

    fun setAudioPreviewQueueMinSize(size: Int) {
        audioPreviewQueueMinSize.setValue(size)
    }

    fun setAudioPreviewQueueMaxSize(size: Int) {
        audioPreviewQueueMaxSize.setValue(size)
    }

    fun setDecodeDevice(device: Int) {
        when (device) {
            Device.CPU -> decodeDevice.setStringValue("cpu")
            Device.GPU -> decodeDevice.setStringValue("gpu")
        }
    }

    fun setMaxGpuDecodeCapability(capability: Int) {
        maxGpuDecodeCapability.setValue(capability)
    }

    /**
     * Skips the CPU/GPU mapping, so any string, not just "cpu" or "gpu", reaches the native
     * argument.
     */
    fun setUserVideoDecodeDeviceString(device: String) {
        userVideoDecodeDevice.setStringValue(device)
    }

    fun setBackgroundVideoDecodeDeviceString(device: String) {
        backgroundVideoDecodeDevice.setStringValue(device)
    }

    fun setForegroundVideoDecodeDeviceString(device: String) {
        foregroundVideoDecodeDevice.setStringValue(device)
    }

    fun setDecodeDeviceString(device: String) {
        decodeDevice.setStringValue(device)
    }
}
