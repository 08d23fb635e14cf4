class A
{
  Helper helper = new Helper();

  void Run() => Console.WriteLine(helper.Name);
}
