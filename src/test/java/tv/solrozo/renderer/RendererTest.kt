package tv.solrozo.renderer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.solrozo.renderer.base.argument.ArgumentSet
import tv.solrozo.renderer.base.argument.Device

@RunWith(RobolectricTestRunner::class)
class RendererTest {

    @Test
    fun setupRegistersTheEngineAndArgumentsKeepTheirValues() {
        Renderer.setup()
        Renderer.setup()

        val arguments = ArgumentSet().init()
        arguments.setOutput("/tmp/mv/out.mp4")
        arguments.setWidth(540)
        arguments.setEncodeDevice(ArgumentSet.GPU)
        arguments.setDecodeDevice(7)

        assertTrue(arguments.isValid)
        assertEquals("/tmp/mv/out.mp4", arguments.output.value)
        assertEquals(540, arguments.width.value)
        assertEquals(Device.GPU, arguments.encodeDevice.value.type)
        // Codes other than 0 and 1 leave the device as it was.
        assertEquals(Device.CPU, arguments.decodeDevice.value.type)
    }
}
