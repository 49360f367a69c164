package melnenia.earncash

import com.sun.net.httpserver.HttpServer
import org.junit.rules.ExternalResource
import stubs.OffersServer
import java.nio.file.Files
import java.nio.file.Paths

/**
 * Serves the given offers (lines of the offers file) from the offers server in stubs/, and sends
 * the app's requests for offers.example to it through the JVM's proxy settings.
 */
class OffersServerRule : ExternalResource() {

    private var server: HttpServer? = null

    fun serve(vararg offers: String) {
        val file = Files.createTempFile("offers", ".tsv")
        Files.write(file, listOf("DETAIL\tOpen it once to earn.") + offers)
        server?.stop(0)
        server = OffersServer.start(0, file, Paths.get("stubs/offers/icons"))
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", server!!.address.port.toString())
    }

    override fun after() {
        server?.stop(0)
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
    }
}
