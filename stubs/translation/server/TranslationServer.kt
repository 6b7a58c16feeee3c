// Stand-in for the online translation service: a local HTTP server translating word by word from a shipped word list.
package translation.server

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * GET /translate?q=TEXT&sl=FROM&tl=TO answers the translation as plain UTF-8 text. Each word is looked up
 * (case-insensitively) in the word list; unknown words are kept as they are. 400 without q, sl or tl, or for a
 * language outside the word list.
 */
object TranslationServer {
    private val LANGUAGES = listOf("en", "fr", "es", "de")

    /** One row per word: English, French, Spanish, German. */
    private val WORDS = """
        hello bonjour hola hallo
        world monde mundo Welt
        good bon bueno gut
        morning matin mañana Morgen
        night nuit noche Nacht
        thank merci gracias danke
        you vous usted Sie
        yes oui sí ja
        no non no nein
        please s'il_vous_plaît por_favor bitte
        friend ami amigo Freund
        water eau agua Wasser
        house maison casa Haus
        cat chat gato Katze
        dog chien perro Hund
        book livre libro Buch
        love amour amor Liebe
        day jour día Tag
        time temps tiempo Zeit
        I je yo ich
        am suis soy bin
        is est es ist
        the le el der
        and et y und
        how comment cómo wie
        are êtes estás sind
        my mon mi mein
        name nom nombre Name
    """.trimIndent().lines().map { it.split(' ').map { w -> w.replace('_', ' ') } }

    /** Whether the word list has [code]. */
    private fun knows(code: String) = code in LANGUAGES

    fun translate(text: String, from: String, to: String): String {
        val target = LANGUAGES.indexOf(to)
        val source = LANGUAGES.indexOf(from)
        return Regex("\\p{L}[\\p{L}']*").replace(text) { match ->
            val word = match.value
            val row = WORDS.firstOrNull { row -> row[source].lowercase() == word.lowercase() }
            val translated = row?.get(target) ?: return@replace word
            if (word[0].isUpperCase() && row[source][0].isLowerCase()) translated.replaceFirstChar { it.uppercase() } else translated
        }
    }

    /** Starts the server on 127.0.0.1:[port] (0 = any free port); the caller stops it. */
    fun start(port: Int): HttpServer {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/translate") { exchange ->
            val params = (exchange.requestURI.rawQuery ?: "").split('&').filter { '=' in it }
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val q = params["q"]
            val tl = params["tl"]
            val sl = params["sl"] ?: ""
            val (status, body) = if (q == null || tl == null || !knows(sl) || !knows(tl)) 400 to "missing q, sl or tl, or an unknown language" else 200 to translate(q, sl, tl)
            val bytes = body.toByteArray(Charsets.UTF_8)
            exchange.responseHeaders.add("Content-Type", "text/plain; charset=utf-8")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        return server
    }

    @JvmStatic
    fun main(args: Array<String>) {
        val server = start(args.firstOrNull()?.toInt() ?: 8765)
        println("Translation server on http://127.0.0.1:" + server.address.port)
    }
}
