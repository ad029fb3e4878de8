package config

/** Where the analytics events are posted (see ServerConfig for the local-server setting). */
object EventConfig {
    const val endpoint: String = "https://events.example.com/event"
}
