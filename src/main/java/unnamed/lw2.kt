package unnamed

typealias lw2 = retrofit2.http.POST
